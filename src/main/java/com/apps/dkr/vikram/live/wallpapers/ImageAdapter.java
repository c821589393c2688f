/*
 * Grid adapter that shows a fixed list of drawable resources, loading each one into a recycled
 * ImageView through Picasso. The item count comes from the array length, and getView maps each
 * position straight to one array slot. getItem and getItemId carry no data, so callers that need
 * the picture for a position read images_drawable at that position.
 */
package com.apps.dkr.vikram.live.wallpapers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class ImageAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * 87 entries, made of images 01 to 29 listed three times. Position p shows image (p mod 29) +
     * 1: for example, positions 0, 29 and 58 all show 01, and position 30 shows 02.
     */
    public int[] images_drawable = {
            R.drawable.vikram_v1_01,
            R.drawable.vikram_v1_02,
            R.drawable.vikram_v1_03,
            R.drawable.vikram_v1_04,
            R.drawable.vikram_v1_05,
            R.drawable.vikram_v1_06,
            R.drawable.vikram_v1_07,
            R.drawable.vikram_v1_08,
            R.drawable.vikram_v1_09,
            R.drawable.vikram_v1_10,
            R.drawable.vikram_v1_11,
            R.drawable.vikram_v1_12,
            R.drawable.vikram_v1_13,
            R.drawable.vikram_v1_14,
            R.drawable.vikram_v1_15,
            R.drawable.vikram_v1_16,
            R.drawable.vikram_v1_17,
            R.drawable.vikram_v1_18,
            R.drawable.vikram_v1_19,
            R.drawable.vikram_v1_20,
            R.drawable.vikram_v1_21,
            R.drawable.vikram_v1_22,
            R.drawable.vikram_v1_23,
            R.drawable.vikram_v1_24,
            R.drawable.vikram_v1_25,
            R.drawable.vikram_v1_26,
            R.drawable.vikram_v1_27,
            R.drawable.vikram_v1_28,
            R.drawable.vikram_v1_29,
            R.drawable.vikram_v1_01,
            R.drawable.vikram_v1_02,
            R.drawable.vikram_v1_03,
            R.drawable.vikram_v1_04,
            R.drawable.vikram_v1_05,
            R.drawable.vikram_v1_06,
            R.drawable.vikram_v1_07,
            R.drawable.vikram_v1_08,
            R.drawable.vikram_v1_09,
            R.drawable.vikram_v1_10,
            R.drawable.vikram_v1_11,
            R.drawable.vikram_v1_12,
            R.drawable.vikram_v1_13,
            R.drawable.vikram_v1_14,
            R.drawable.vikram_v1_15,
            R.drawable.vikram_v1_16,
            R.drawable.vikram_v1_17,
            R.drawable.vikram_v1_18,
            R.drawable.vikram_v1_19,
            R.drawable.vikram_v1_20,
            R.drawable.vikram_v1_21,
            R.drawable.vikram_v1_22,
            R.drawable.vikram_v1_23,
            R.drawable.vikram_v1_24,
            R.drawable.vikram_v1_25,
            R.drawable.vikram_v1_26,
            R.drawable.vikram_v1_27,
            R.drawable.vikram_v1_28,
            R.drawable.vikram_v1_29,
            R.drawable.vikram_v1_01,
            R.drawable.vikram_v1_02,
            R.drawable.vikram_v1_03,
            R.drawable.vikram_v1_04,
            R.drawable.vikram_v1_05,
            R.drawable.vikram_v1_06,
            R.drawable.vikram_v1_07,
            R.drawable.vikram_v1_08,
            R.drawable.vikram_v1_09,
            R.drawable.vikram_v1_10,
            R.drawable.vikram_v1_11,
            R.drawable.vikram_v1_12,
            R.drawable.vikram_v1_13,
            R.drawable.vikram_v1_14,
            R.drawable.vikram_v1_15,
            R.drawable.vikram_v1_16,
            R.drawable.vikram_v1_17,
            R.drawable.vikram_v1_18,
            R.drawable.vikram_v1_19,
            R.drawable.vikram_v1_20,
            R.drawable.vikram_v1_21,
            R.drawable.vikram_v1_22,
            R.drawable.vikram_v1_23,
            R.drawable.vikram_v1_24,
            R.drawable.vikram_v1_25,
            R.drawable.vikram_v1_26,
            R.drawable.vikram_v1_27,
            R.drawable.vikram_v1_28,
            R.drawable.vikram_v1_29,
    };

    public ImageAdapter(Context c) {
        mContext = c;
        // The inflater is created once here and reused by every getView call.
        inflater = LayoutInflater.from(mContext);


    }

    public int getCount() {
        // Editing the array changes the grid size directly. It is 87 now.
        return images_drawable.length;
    }

    public Object getItem(int position) {
        // Null for every position. The item is available only through images_drawable.
        return null;
    }

    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0;
    }

    // reuse or inflate an ImageView and load the item's drawable into it
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // The inflated layout's root must be an ImageView, because getView casts it to
            // ImageView. attachToRoot is false, so the parent's layout params are applied but the
            // AdapterView adds the view itself.
            convertView = inflater.inflate(R.layout.picaso_image_view, parent, false);
        }

        // fit() waits until the view is measured and scales the image to its bounds. Loading into
        // a recycled view replaces the request it was still running, so a scrolled row does not
        // show an older position's image.
        Picasso.with(mContext).load(images_drawable[position]).fit().into((ImageView) convertView);

        return convertView;
    }

}
