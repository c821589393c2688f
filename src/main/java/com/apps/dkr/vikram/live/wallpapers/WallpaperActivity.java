/*
 * Shows the wallpaper thumbnails in a grid with a banner ad, and opens PageViewerActivity on the
 * tapped position. Each tap first shows the interstitial ad if one has loaded; the viewer then
 * opens only after the ad is closed. Otherwise the viewer opens at once. Both paths ask for a new
 * ad, so a later tap may have one ready.
 */
package com.apps.dkr.vikram.live.wallpapers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class WallpaperActivity extends AppCompatActivity {

    private InterstitialAd interstitialAd;
    GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);

        addsDisplay();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstial_ad_unit_id));
        interstitialAd.loadAd( new AdRequest.Builder().build());

        gridView = findViewById(R.id.gridView);
        // The grid position is passed unchanged as the pager index, so the grid's item order must
        // line up with images_drawable in PageViewerActivity.
        gridView.setAdapter(new ImageAdapter(getApplicationContext()));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    // The listener is attached on each shown ad and replaces the previous one, so
                    // onAdClosed always opens the position tapped most recently.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            interstitialAd.loadAd(new AdRequest.Builder().build());
                            Intent intent = new Intent(WallpaperActivity.this, PageViewerActivity.class);
                            // "id" is the key PageViewerActivity reads as its start page.
                            intent.putExtra("id",position);
                            startActivity(intent);
                        }
                    });


                } else {
                    // No ad was ready, so another load starts and the viewer opens without
                    // waiting.
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                    Log.d("TAG", "The interstitial Ad wasn't loaded yet.");
                    Intent intent = new Intent(WallpaperActivity.this, PageViewerActivity.class);
                    intent.putExtra("id",position);
                    startActivity(intent);

                }


            }
        });
    }

    private void addsDisplay() {
        AdView adView = findViewById(R.id.adView5);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

}
