// Stand-in for the StartApp SDK, which is not served here: there is nothing to set up, and no ad is
// ever filled.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public final class StartAppSDK {

    private StartAppSDK() {
    }

    public static void init(Context context, String appId) {
    }
}
