// Stand-in for the Umeng analytics SDK's MobclickAgent. The served com.umeng.umsdk:analytics
// 8.0.0 jar needs com.umeng.commonsdk.* (UMConfigure, UMWorkDispatch, ...) from
// com.umeng.umsdk:common, which no registry here serves, so it cannot run. With no analytics
// service, page resume/pause are reported nowhere.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
