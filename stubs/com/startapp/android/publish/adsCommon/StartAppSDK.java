// Stand-in for the StartApp SDK entry point, written for this app. No StartApp ads are served to
// this build, so init sets nothing up.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public final class StartAppSDK {

    private StartAppSDK() {
    }

    public static void init(Context context, String appId, boolean returnAds) {
    }
}
