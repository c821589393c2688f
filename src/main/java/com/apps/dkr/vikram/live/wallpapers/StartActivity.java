package com.apps.dkr.vikram.live.wallpapers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class StartActivity extends AppCompatActivity {

    private Button btn_cn_start,btn_privacy;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        btn_privacy =findViewById(R.id.btn_accept_privacy);
        btn_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               startActivity(new Intent(getApplicationContext(), PrivacyWebActivity.class));
                finish();
            }
        });

        btn_cn_start =findViewById(R.id.btn_continue_Start);
        btn_cn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), SplashScreenActivity.class));
                finish();
            }
        });



        // "activity_executed" is false only on the very first launch. Then this screen stays and
        // the flag is set. On every later launch it is true, so hasRunBefore is true and the screen
        // skips straight to the splash.
        SharedPreferences preferences = getSharedPreferences("ActivityPREF", MODE_PRIVATE);
        boolean hasRunBefore = preferences.getBoolean("activity_executed", false);
        if (hasRunBefore){
            startActivity(new Intent(StartActivity.this, SplashScreenActivity.class));
            finish();
        }
        else
        {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("activity_executed", true);
            // commit() writes synchronously, so the flag is stored before the user can leave this
            // screen.
            editor.commit();
        }
    }
}
