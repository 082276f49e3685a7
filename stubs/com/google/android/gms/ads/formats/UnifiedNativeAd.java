// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), not served:
// UnifiedNativeAd, a loaded native ad, and the callback that would hand one over. None is ever
// loaded here.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
