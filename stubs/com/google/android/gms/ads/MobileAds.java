// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), not served:
// MobileAds. There is no ad service here, so initialising has nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
    }
}
