/*
 * Grid adapter for choosing a picture, working like ImageAdapter but over a single copy of the 29
 * drawables. getView recycles an ImageView and loads the drawable at the same position through
 * Picasso, scaled to fit.
 */
package com.apps.dkr.vikram.live.wallpapers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class ImageAdapterPuzzleSelection extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;

    /**
     * 29 entries, so positions run from 0 to 28, and position p shows image p + 1.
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
    };

    public ImageAdapterPuzzleSelection(Context c) {
        mContext = c;
        inflater = LayoutInflater.from(mContext);
    }

    public int getCount() {
        return images_drawable.length;
    }

    public Object getItem(int position) {
        // Null for every position. Callers read images_drawable at that position instead.
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    // reuse or inflate an ImageView and load the item's drawable into it
    public View getView(int position, View convertView, ViewGroup parent) {

        // The layout's root must be an ImageView, because of the cast in the Picasso call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.picaso_image_view, parent, false);
        }
        Picasso.with(mContext).load(images_drawable[position]).fit().into((ImageView) convertView);

        return convertView;
    }
}
