// Stand-in for the MobShift SDK (com.mobshift.android.core), not served: MobShiftClass.RateItem,
// the rate-prompt settings. Rating is always on (hasRate), and whether the user already pressed
// the rate button is kept in the app's default SharedPreferences.
package com.mobshift.android.core;

import android.content.Context;
import android.preference.PreferenceManager;

public class MobShiftClass {
    private static final String KEY_RATE_CLICKED = "mobshift_rate_clicked";

    public class RateItem {
        public boolean hasRate() {
            return true;
        }

        /**
         * True once clickRateButton was called (in any earlier run too).
         */
        public boolean hasClickRate(Context context) {
            return PreferenceManager.getDefaultSharedPreferences(context).contains(KEY_RATE_CLICKED);
        }

        /**
         * Records that the rate button was pressed, with the value the caller passes.
         */
        public void clickRateButton(Context context, String value) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString(KEY_RATE_CLICKED, value)
                    .apply();
        }
    }
}
