// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), not served:
// NativeAdOptions (+Builder), the options of a native ad load; the app sets none.
package com.google.android.gms.ads.formats;

public final class NativeAdOptions {
    private NativeAdOptions() {
    }

    public static final class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
