/*
 * Started service that replaces the system wallpaper with a random drawable every 120000 ms, which
 * is two minutes. One Runnable does the work and posts itself again on the same Handler, so that
 * Handler and Runnable are the state shared by all lifecycle methods. onStartCommand and
 * onTaskRemoved restart the cycle, and onDestroy stops it. It cannot be bound, only started.
 */
package com.apps.dkr.vikram.live.wallpapers;

import android.app.Service;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.Random;

public class Myservice extends Service {

    /**
     * Created when the service is constructed, so it runs on the main thread, and every wallpaper
     * change, including decoding the resource, happens there.
     */
    private Handler imageHandler = new Handler();

    /**
     * Three copies of images 01 to 29, 87 slots in all. With a uniform index, each image has a 3
     * in 87, or 1 in 29, chance on each change.
     */
    int[] images_drawable = {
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
    /**
     * Overwritten on every run. Only the Runnable reads it.
     */
    DisplayMetrics metrics;

    public Myservice() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service runs only through startService.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs the first change immediately; changeWallpaper then reschedules itself. A pending
        // change from an earlier start is dropped first, so only one cycle runs. START_STICKY asks
        // the system to recreate the service after killing it, which calls this method again and
        // restarts the cycle.
        imageHandler.removeCallbacks(changeWallpaper);
        imageHandler.post(changeWallpaper);
        // Shown on every start, including a restart after START_STICKY.
        Toast.makeText(getApplicationContext(), "Wallpaper Service Started", Toast.LENGTH_SHORT).show();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {

        // Drops every pending post of changeWallpaper, so no wallpaper change fires after the
        // service is destroyed.
        imageHandler.removeCallbacks(changeWallpaper);
        super.onDestroy();

    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {

        // Runs when the app's task is removed from recents, triggering an immediate change that
        // takes the place of the pending one, so the cycle stays single.
        imageHandler.removeCallbacks(changeWallpaper);
        imageHandler.post(changeWallpaper);
        super.onTaskRemoved(rootIntent);

    }

    // sets a random wallpaper and reschedules itself every two minutes
    private final Runnable changeWallpaper = new Runnable() {
        @Override
        public void run() {
            try {

                Random rand = new Random();
                // The bound comes from the array length, so the index is always between 0 and 86
                // and stays valid if the array changes.
                int randomNum = rand.nextInt(images_drawable.length);

                WindowManager mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
                metrics = new DisplayMetrics();
                mWindowManager.getDefaultDisplay().getMetrics(metrics);
                // Read again on every run, so a rotation or display change is picked up at the
                // next change.
                int screenHeight = metrics.heightPixels;
                int screenWidth = metrics.widthPixels;

                WallpaperManager wpm = WallpaperManager.getInstance(getApplicationContext());

                // Resets the wallpaper to the system default before setting the new one.
                wpm.clear();
                wpm.setWallpaperOffsetSteps(1, 1);
                // Suggests exactly the screen size, so the launcher is not asked for a wider
                // wallpaper for scrolling.
                wpm.suggestDesiredDimensions(screenWidth, screenHeight);
                wpm.setResource(images_drawable[randomNum]);

                // Reached only if every step above succeeds. If any step throws, the catch ends
                // this run without posting again, and no more changes happen until onStartCommand
                // or onTaskRemoved posts the Runnable.
                imageHandler.postDelayed(this, 120000);
            } catch (Exception ex) {
                // Any failure, such as a denied wallpaper permission or a resource that will not
                // decode, is only logged.
                Log.d("Test", ex.toString());
            }
        }
    };
}
