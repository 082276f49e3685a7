// Stand-in for the MobShift remote-config SDK (com.mobshift.android.core), not served: with no
// remote config service, every key reads as the default the caller gives.
package com.mobshift.android.core;

import android.content.Context;

public class MobShift {
    private MobShift() {
    }

    public static String getConfig(Context context, String key, String defaultValue) {
        return defaultValue;
    }
}
