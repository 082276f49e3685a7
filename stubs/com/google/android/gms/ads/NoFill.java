// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), not served:
// the shared "no ad" answer: like the SDK, a failed load is reported to the listener later on the
// main thread, never during loadAd itself.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill {
    private NoFill() {
    }

    static void report(final AdListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }
}
