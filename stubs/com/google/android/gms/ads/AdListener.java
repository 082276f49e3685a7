// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), not served:
// AdListener, the callbacks of an ad's life; each does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
