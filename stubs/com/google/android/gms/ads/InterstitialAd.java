// Stand-in for Google Mobile Ads' interstitial: requests are taken and never filled, so isLoaded()
// is always false and every screen goes on through the app's own fallback.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
    }

    /**
     * Fixed false, whereas the real interstitial reports true once a requested ad has arrived.
     */
    public boolean isLoaded() {
        return false;
    }

    /**
     * Empty body; the real show() displays the loaded ad full screen and later calls onAdClosed.
     */
    public void show() {
    }
}
