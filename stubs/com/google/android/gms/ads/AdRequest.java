// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), not served:
// AdRequest, what a load asks for. No ad service answers it: every load ends in
// onAdFailedToLoad(ERROR_CODE_NO_FILL), as the SDK reports a request with no ad to give.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
