// Stand-in for the StartApp SDK's interstitial, which is not served here: no ad is ever filled, so
// showAd reports adNotDisplayed, posted to the main looper as a network answer would arrive.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd extends Ad {

    /** Safe in an Activity's constructor: the context is not touched. */
    public StartAppAd(Context context) {
    }

    public void showAd(final AdDisplayListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.adNotDisplayed(StartAppAd.this);
            }
        });
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onBackPressed() {
    }
}
