/*
 * Shows the wallpaper images full screen in a swipeable pager, opening on the page index passed in
 * the "id" extra, with a banner ad below. Every page maps straight to an entry of images_drawable,
 * and the pager's current item decides which image the menu actions use. The options menu either
 * sets that image as the system wallpaper or shares it. Sharing first checks write-storage
 * permission; if it is missing, the request goes out and onRequestPermissionsResult resumes the
 * share once the user answers.
 */
package com.apps.dkr.vikram.live.wallpapers;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PageViewerActivity extends AppCompatActivity {

    ViewPager viewPager;
    int position_intent;
    /**
     * Request code for the storage permission request. onRequestPermissionsResult compares against
     * it to pick out the answer to this activity's own request.
     */
    int STORAGE_PERMISSION_CODE=451;
    ImageAdapter imageAdapter ;


    /**
     * The same 29 resource ids appear three times in the same order, so there are 87 entries and
     * getCount gives 87 pages. Page p, p+29 and p+58 show the same image, for example 0, 29 and 58
     * all show vikram_v1_01.
     */
    int[] images_drawable = {
            R.drawable.vikram_v1_01 ,R.drawable.vikram_v1_02  ,R.drawable.vikram_v1_03  ,R.drawable.vikram_v1_04
            ,R.drawable.vikram_v1_05 ,R.drawable.vikram_v1_06 ,R.drawable.vikram_v1_07 ,R.drawable.vikram_v1_08
            ,R.drawable.vikram_v1_09 ,R.drawable.vikram_v1_10 ,R.drawable.vikram_v1_11 ,R.drawable.vikram_v1_12
            ,R.drawable.vikram_v1_13 ,R.drawable.vikram_v1_14 ,R.drawable.vikram_v1_15 ,R.drawable.vikram_v1_16
            ,R.drawable.vikram_v1_17 ,R.drawable.vikram_v1_18 ,R.drawable.vikram_v1_19 ,R.drawable.vikram_v1_20
            ,R.drawable.vikram_v1_21,R.drawable.vikram_v1_22  ,R.drawable.vikram_v1_23  ,R.drawable.vikram_v1_24
            ,R.drawable.vikram_v1_25 ,R.drawable.vikram_v1_26 ,R.drawable.vikram_v1_27 ,R.drawable.vikram_v1_28
            ,R.drawable.vikram_v1_29

            , R.drawable.vikram_v1_01 ,R.drawable.vikram_v1_02  ,R.drawable.vikram_v1_03  ,R.drawable.vikram_v1_04
            ,R.drawable.vikram_v1_05 ,R.drawable.vikram_v1_06 ,R.drawable.vikram_v1_07 ,R.drawable.vikram_v1_08
            ,R.drawable.vikram_v1_09 ,R.drawable.vikram_v1_10 ,R.drawable.vikram_v1_11 ,R.drawable.vikram_v1_12
            ,R.drawable.vikram_v1_13 ,R.drawable.vikram_v1_14 ,R.drawable.vikram_v1_15 ,R.drawable.vikram_v1_16
            ,R.drawable.vikram_v1_17 ,R.drawable.vikram_v1_18 ,R.drawable.vikram_v1_19 ,R.drawable.vikram_v1_20
            ,R.drawable.vikram_v1_21,R.drawable.vikram_v1_22  ,R.drawable.vikram_v1_23  ,R.drawable.vikram_v1_24
            ,R.drawable.vikram_v1_25 ,R.drawable.vikram_v1_26 ,R.drawable.vikram_v1_27 ,R.drawable.vikram_v1_28
            ,R.drawable.vikram_v1_29

            , R.drawable.vikram_v1_01 ,R.drawable.vikram_v1_02  ,R.drawable.vikram_v1_03  ,R.drawable.vikram_v1_04
            ,R.drawable.vikram_v1_05 ,R.drawable.vikram_v1_06 ,R.drawable.vikram_v1_07 ,R.drawable.vikram_v1_08
            ,R.drawable.vikram_v1_09 ,R.drawable.vikram_v1_10 ,R.drawable.vikram_v1_11 ,R.drawable.vikram_v1_12
            ,R.drawable.vikram_v1_13 ,R.drawable.vikram_v1_14 ,R.drawable.vikram_v1_15 ,R.drawable.vikram_v1_16
            ,R.drawable.vikram_v1_17 ,R.drawable.vikram_v1_18 ,R.drawable.vikram_v1_19 ,R.drawable.vikram_v1_20
            ,R.drawable.vikram_v1_21,R.drawable.vikram_v1_22  ,R.drawable.vikram_v1_23  ,R.drawable.vikram_v1_24
            ,R.drawable.vikram_v1_25 ,R.drawable.vikram_v1_26 ,R.drawable.vikram_v1_27 ,R.drawable.vikram_v1_28
            ,R.drawable.vikram_v1_29

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_viewer);

        addsDisplay();
        // The start page comes from the caller's "id" extra. Bundle.getInt returns 0 when the key
        // is absent, so the pager then opens on the first page.
        position_intent = getIntent().getExtras().getInt("id");
        imageAdapter = new ImageAdapter(this);

        viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new ImagePagerAdapter());
        // The jump comes after setAdapter, so the pager already knows its 87 pages. With no
        // adapter set, there would be no page to move to.
        viewPager.setCurrentItem(position_intent);


    }



    /**
     * Loads a banner ad into the adView4 view from the layout.
     */
    private void addsDisplay() {
        AdView adView = findViewById(R.id.adView4);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    /**
     * Uses the ImageView itself as the page's key object, which is why isViewFromObject only needs
     * an identity comparison.
     */
    class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images_drawable.length;
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return  view == object;
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Builds a fresh view for each page the pager asks for. destroyItem removes it again,
            // so views are not reused across pages.
            final ImageView imageView = new ImageView(getApplicationContext());
            imageView.setImageResource(images_drawable[position]);
            // FIT_XY stretches the image to fill the view in both directions and ignores its
            // aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            container.addView(imageView, 0);
            return imageView;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the exact view that instantiateItem returned for this position, keeping the
            // container and the pager's page records in step.
            container.removeView((ImageView) object);
        }
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = new MenuInflater(this.getApplicationContext());
        // Adds the set-wallpaper and share items from menu_individual to the menu.
        inflater.inflate(R.menu.menu_individual,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @SuppressLint("ResourceType")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The current page is read at click time, so the action applies to whatever image is on
        // screen now.
        int item_id = item.getItemId(); int currentPage = viewPager.getCurrentItem();
        if (item_id == R.id.setWallper){
            WallpaperManager mWallManger = WallpaperManager.getInstance(getApplicationContext());
            try {
                // clear() resets to the system default first, then setResource installs the raw
                // drawable for the current page. Success is told only once both have worked.
                mWallManger.clear();
                // setResource takes the raw resource id of the page's drawable. An IOException
                // from clear or setResource is only printed, and no toast appears.
                mWallManger.setResource(images_drawable[currentPage]);
                Toast.makeText(getApplicationContext(), "Sucessfully Wallpaper Applied...",Toast.LENGTH_LONG).show();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        else if (item_id == R.id.share) {
            // Sharing runs at once only if write-storage, which the save to the media store needs
            // and which includes read, is already granted. Otherwise it waits for
            // onRequestPermissionsResult.
            checkPermissions();

        }

        // Both handled branches still fall through to the superclass and return its result.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Two paths: with the permission already held, the share runs now; otherwise a request is
     * made, and the share happens later only if it is granted.
     */
    private void checkPermissions() {
        if (isWriteStorageAllowed()){
            Toast.makeText(PageViewerActivity.this,"You already have the permission" , Toast.LENGTH_LONG).show();
            shareImage();
            return;
        }
        requestStoragePermission();
    }

    private void shareImage(){
        Toast.makeText(getApplicationContext(),"Processing....", Toast.LENGTH_SHORT).show();
        // Decodes the drawable of the page showing at this moment. After a permission prompt, that
        // may be a different page from the one shown when Share was tapped.
        Bitmap mIcon = BitmapFactory.decodeResource( getResources(),images_drawable[viewPager.getCurrentItem()]);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg|png");

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        mIcon.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage writes the bitmap into the media store and returns its content URI as a
        // string, which becomes the stream the receiving app reads.
        share.putExtra(Intent.EXTRA_STREAM, Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), mIcon, "Title", "VikramImage")));

        // Wraps the send intent in a chooser titled "Vikram Images", so the user picks the target
        // app every time.
        startActivity(Intent.createChooser(share, "Vikram Images"));
    }

    private void requestStoragePermission() {
        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Asks only for WRITE_EXTERNAL_STORAGE under STORAGE_PERMISSION_CODE. The answer arrives
        // asynchronously in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},STORAGE_PERMISSION_CODE);
    }

    //We are calling this method to check the permission status
    private boolean isWriteStorageAllowed() {      //Getting the permission status
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);  //If permission is granted returning true
        if (result == PackageManager.PERMISSION_GRANTED)     return true;   //If permission is not granted returning false
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //Checking the request code of our request
        if (requestCode == STORAGE_PERMISSION_CODE){
            // An empty grantResults array, as when the request is interrupted, counts as a denial.
            // Only index 0 is checked because a single permission was requested.
            if (grantResults.length > 0 && grantResults[0] ==  PackageManager.PERMISSION_GRANTED){ //If permission is granted you can do your work here
                Toast.makeText(PageViewerActivity.this,"Permission granted now you can read the storage" , Toast.LENGTH_LONG).show();
                shareImage();
            } else {                //Displaying another toast if permission is not granted
                Toast.makeText(PageViewerActivity.this,"Oops you just denied the permission" , Toast.LENGTH_LONG).show();
            }
        }
    }
}
