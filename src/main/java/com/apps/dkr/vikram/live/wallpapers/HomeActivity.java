/*
 * Main menu screen with a banner ad and four buttons. Three of the buttons each open another
 * screen behind their own interstitial ad, and the fourth opens the system share chooser. When an
 * interstitial is loaded, the click only shows it, and that ad's onAdClosed listener requests the
 * next ad and starts the target screen. When it is not loaded, onClick requests one and navigates
 * at once. onCreate assigns all three ad fields before initViews attaches the click listener, so
 * onClick always finds them set.
 */
package com.apps.dkr.vikram.live.wallpapers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.apps.dkr.vikram.live.wallpapers.puzzle.PuzzleHomeActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener {
    Context context;
    Button btn_wallpapers, btn_puzzle, btn_wallpaper_change, btn_share;
    /**
     * Each ad belongs to one destination: 1 opens WallpaperActivity, 2 opens
     * WallpaperChangeActivity and 3 opens PuzzleHomeActivity. All three load the same unit id from
     * resources.
     */
    private InterstitialAd interstitialAd1, interstitialAd2, interstitialAd3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        addsDisplay();

        interstitialAd1 = new InterstitialAd(this);
        interstitialAd1.setAdUnitId(getResources().getString(R.string.interstial_ad_unit_id));
        interstitialAd1.loadAd(new AdRequest.Builder().build());
        interstitialAd1.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // An interstitial can be shown only once per load, so a new request goes out
                // before leaving the screen, and the next click on this button can show an ad
                // again.
                interstitialAd1.loadAd(new AdRequest.Builder().build());
                Intent intent = new Intent(HomeActivity.this, WallpaperActivity.class);
                startActivity(intent);
            }
        });


        interstitialAd2 = new InterstitialAd(this);
        interstitialAd2.setAdUnitId(getResources().getString(R.string.interstial_ad_unit_id));
        interstitialAd2.loadAd(new AdRequest.Builder().build());
        interstitialAd2.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                interstitialAd2.loadAd(new AdRequest.Builder().build());
                Intent intent = new Intent(HomeActivity.this, WallpaperChangeActivity.class);
                startActivity(intent);
            }
        });

        interstitialAd3 = new InterstitialAd(this);
        interstitialAd3.setAdUnitId(getResources().getString(R.string.interstial_ad_unit_id));
        interstitialAd3.loadAd(new AdRequest.Builder().build());
        interstitialAd3.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                interstitialAd3.loadAd(new AdRequest.Builder().build());
                Intent intent = new Intent(HomeActivity.this, PuzzleHomeActivity.class);
                startActivity(intent);
            }
        });
        // Runs last, after the three ad fields are assigned.
        initViews();
    }

    private void initViews() {
        btn_wallpapers = findViewById(R.id.button_gallery);
        btn_wallpaper_change = findViewById(R.id.button_wallpaper_change);
        btn_puzzle = findViewById(R.id.button_puzzle);
        btn_share = findViewById(R.id.button_share);

        btn_share.setOnClickListener(this);
        btn_wallpapers.setOnClickListener(this);
        btn_wallpaper_change.setOnClickListener(this);
        btn_puzzle.setOnClickListener(this);
    }

    private void addsDisplay() {
        // The layout must contain adView2, or findViewById returns null and the loadAd call below
        // throws.
        final AdView mBannerAdView1 = findViewById(R.id.adView2);
        AdRequest mAdViewRequest1 = new AdRequest.Builder().build();
        mBannerAdView1.loadAd(mAdViewRequest1);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_gallery:
                // Whether or not an ad is loaded, this button ends on WallpaperActivity. A loaded
                // ad delays navigation to its close listener, and a missing one starts a load for
                // the next click.
                if (interstitialAd1.isLoaded()) {
                    interstitialAd1.show();
                } else {
                    interstitialAd1.loadAd(new AdRequest.Builder().build());
                    Log.d("TAG", "The interstitial Ad wasn't loaded yet.");
                    startActivity(new Intent(HomeActivity.this, WallpaperActivity.class));
                }
                break;

            case R.id.button_puzzle:
                // The puzzle button uses ad 3 and the wallpaper-change button below uses ad 2. The
                // pairing must match each ad's close listener in onCreate, or the user lands on
                // the wrong screen.
                if (interstitialAd3.isLoaded()) {
                    interstitialAd3.show();
                } else {
                    interstitialAd3.loadAd(new AdRequest.Builder().build());
                    Log.d("TAG", "The interstitial Ad wasn't loaded yet.");
                    startActivity(new Intent(HomeActivity.this, PuzzleHomeActivity.class));
                }
                break;

            case R.id.button_wallpaper_change:
                if (interstitialAd2.isLoaded()) {
                    interstitialAd2.show();
                } else {
                    interstitialAd2.loadAd(new AdRequest.Builder().build());
                    Log.d("TAG", "The interstitial Ad wasn't loaded yet.");
                    startActivity(new Intent(HomeActivity.this, WallpaperChangeActivity.class));
                }
                break;

            case R.id.button_share:
                // Sends a fixed subject and text as plain text. createChooser makes the system ask
                // for the target app every time.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Vikram Live Wallpapers");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.apps.dkr.vikram.live.wallpapers");
                startActivity(Intent.createChooser(sharingIntent, "Share With"));
                break;
        }
    }
}
