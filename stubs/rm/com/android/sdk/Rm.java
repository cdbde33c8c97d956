// Stand-in for the RevMob SDK, which is not served here: no ad is ever filled. Nothing is ever
// loaded, and the cache, get and show calls report failure, posted to the main looper as a network
// answer would arrive.
package rm.com.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import rm.com.android.sdk.ads.banner.RMBannerView;

public final class Rm {

    static final String NO_FILL = "No ad available";

    private Rm() {
    }

    public static void init(Context context, String appId) {
    }

    public static void cacheBanner(String placeId, RmListener.Cache listener) {
        notReceived(listener);
    }

    public static void cacheInterstitial(String placeId, RmListener.Cache listener) {
        notReceived(listener);
    }

    public static boolean isBannerLoaded(String placeId) {
        return false;
    }

    public static boolean isInterstitialLoaded(String placeId) {
        return false;
    }

    /** Returns null: no banner is ever loaded. */
    public static RMBannerView getBanner(Activity activity, String placeId, final RmListener.Get listener) {
        if (listener != null) post(new Runnable() {
            @Override
            public void run() {
                listener.onRmAdFailed(NO_FILL);
            }
        });
        return null;
    }

    public static void showInterstitial(Activity activity, String placeId, final RmListener.Show listener) {
        if (listener != null) post(new Runnable() {
            @Override
            public void run() {
                listener.onRmAdFailed(NO_FILL);
            }
        });
    }

    private static void notReceived(final RmListener.Cache listener) {
        if (listener != null) post(new Runnable() {
            @Override
            public void run() {
                listener.onRmAdNotReceived(NO_FILL);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
