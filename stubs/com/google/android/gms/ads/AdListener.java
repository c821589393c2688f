// Stand-in for Google Mobile Ads' AdListener: the callbacks the app overrides. The stand-in never
// shows an ad, so it never calls them.
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * Only onAdClosed exists here; the real listener also has onAdLoaded and onAdFailedToLoad.
     */
    public void onAdClosed() {
    }
}
