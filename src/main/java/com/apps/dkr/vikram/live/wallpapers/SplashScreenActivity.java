package com.apps.dkr.vikram.live.wallpapers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * Splash flow: load an interstitial, wait 4 s after resume, then play the rotate animation. When
 * it ends, the ad is shown if it has loaded; HomeActivity opens either right away or once the ad
 * is closed.
 */
public class SplashScreenActivity extends AppCompatActivity {

    /**
     * Delay in milliseconds before the progress bar hides and the animation starts (4000 = 4 s).
     */
    private static final int SPLASH_DURATION = 4000;
    private Activity activity;
    private Context context;
    private ProgressBar progressBar;
    private RelativeLayout relativeLayout;
    private Animation animation1;
    private ImageView imageview;
    private Runnable splashWait;
   InterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        initVariables();
        initViews();

    }

    private void initVariables() {
        context = getApplicationContext();
        activity = this;

    }

    private void initViews() {
        setContentView(R.layout.activity_splash);
        // MobileAds is initialised before the first interstitial is created and loaded.
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstial_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        // When the ad was shown, closing it is the only way on to HomeActivity.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                startActivity();
            }
        });

        progressBar =findViewById(R.id.progressBar);
        relativeLayout = findViewById(R.id.splashBody);
        imageview = findViewById(R.id.splashIcon);
        animation1 = AnimationUtils.loadAnimation(getBaseContext(), R.anim.rotate);
    }
    /**
     * finish() drops the splash from the back stack, so Back from HomeActivity does not reopen it.
     */
    public void startActivity() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }
    private void initFunctionality() {
        // Runs on the UI thread once SPLASH_DURATION has passed.
        relativeLayout.postDelayed(splashWait = new Runnable() {
            @SuppressLint("WrongConstant")
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                imageview.startAnimation(animation1);
                animation1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        } else {
                            Log.d("TAG", "The interstitial Ad wasn't loaded yet.");
                            startActivity();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

            }
        }, SPLASH_DURATION);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Each resume schedules another delayed run, so returning to this screen restarts the 4 s
        // wait.
        initFunctionality();
    }

    @Override
    protected void onPause() {
        // Cancels the pending run, so only the one that the next resume schedules fires.
        relativeLayout.removeCallbacks(splashWait);
        super.onPause();
    }
}
