/*
 * Shows the privacy policy page in a WebView and keeps any link the user follows inside that same
 * view. The OK button moves on to StartActivity and closes this screen.
 */
package com.apps.dkr.vikram.live.wallpapers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

public class PrivacyWebActivity extends AppCompatActivity {
    private String privacy_url = "http://apps-privacy.example/2018/09/privacypolicy.html";
    private Button btn_ok;
    private WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_web);
        btn_ok = findViewById(R.id.btn_ok_web);
        webView = findViewById(R.id.webView1);
        webView.loadUrl(privacy_url);
        // Returning true after loading the URL in the view stops links from opening in an outside
        // browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent().setClass(getApplicationContext(),StartActivity.class));
                // finish() removes this screen from the back stack, so Back from StartActivity
                // does not return here.
                finish();
            }
        });

    }
}
