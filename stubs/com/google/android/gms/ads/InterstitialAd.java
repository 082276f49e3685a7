// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), not served:
// InterstitialAd. It never has an ad: loadAd ends in onAdFailedToLoad, isLoaded stays false and
// show has nothing to show (so no onAdOpened / onAdClosed ever comes).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        NoFill.report(adListener);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        Log.w("Ads", "The interstitial " + adUnitId + " has not loaded; nothing is shown.");
    }
}
