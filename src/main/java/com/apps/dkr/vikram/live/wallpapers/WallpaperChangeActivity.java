/*
 * Starts or stops Myservice through two buttons and shows a toast for each action, with a banner
 * ad on the screen. An interstitial ad is loaded at creation and reloaded on every click.
 */
package com.apps.dkr.vikram.live.wallpapers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class WallpaperChangeActivity extends AppCompatActivity implements View.OnClickListener {

    InterstitialAd interstitialAd;
    Button btn_start;
    Button btn_stop;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_change);
        addsDisplay();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstial_ad_unit_id));
        interstitialAd.loadAd( new AdRequest.Builder().build());


        btn_start = findViewById(R.id.button_start);
        btn_stop= findViewById(R.id.button_stop);
        // The activity itself handles both buttons; onClick tells them apart by view id.
        btn_start.setOnClickListener(this);
        btn_stop.setOnClickListener(this);
    }

    private void addsDisplay() {
        AdView adView = findViewById(R.id.adView6);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_start){
            interstitialAd.loadAd( new AdRequest.Builder().build());
            Intent intent = new Intent(WallpaperChangeActivity.this, Myservice.class);
            // startService reaches the same Myservice component that the stop button targets,
            // because both intents name that class.
            startService(intent);
            Toast.makeText(getApplicationContext(),"Wallpaper Change Service Started", Toast.LENGTH_SHORT).show();
        }else {
            interstitialAd.loadAd( new AdRequest.Builder().build());
            Intent intent = new Intent(WallpaperChangeActivity.this, Myservice.class);
            stopService(intent);
            Toast.makeText(getApplicationContext(),"Wallpaper Change Service Stopped", Toast.LENGTH_SHORT).show();
        }
    }
}
