/*
 * Checks that the Setting screen puts an AdView into its adsBox and that showInterstitialAds ends
 * in exactly one onNext call. Main, a bare BaseMainActivity subclass, is compared with Setting for
 * every adsType value, including one outside the named ones.
 */
package com.library.base;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.library.R;
import com.solratec.forecast4u.ActivityUtil.Setting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The banner in adsBox and interstitials that always end in onNext. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** A BaseMainActivity screen that is only an adsBox, set up as an app would. */
    public static class Main extends BaseMainActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout adsBox = new FrameLayout(this);
            adsBox.setId(R.id.adsBox);
            setContentView(adsBox);
            // Called after setContentView, so R.id.adsBox is already in the layout when the banner
            // is placed.
            initAdsServiceWithRateApp();
        }
    }

    /**
     * A one-element array lets the anonymous listener change the count. Both activities share this
     * counter.
     */
    private final int[] nexts = new int[1];
    private final OnAdInterstitialListener count = new OnAdInterstitialListener() {
        @Override
        public void onNext() {
            nexts[0]++;
        }
    };

    @Test
    public void settingShowsTheAdMobBannerAndItsInterstitialEndsInOnNext() {
        Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
        assertTrue(((ViewGroup) setting.findViewById(R.id.adsBox)).getChildAt(0) instanceof AdView);
        setting.showInterstitialAds(count);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, nexts[0]);
    }

    @Test
    public void everyNetworkEndsInOnNextOnceInBothBases() {
        Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        ViewGroup adsBox = main.findViewById(R.id.adsBox);
        assertEquals(1, adsBox.getChildCount());
        assertTrue(adsBox.getChildAt(0) instanceof AdView);
        // "other" stands for any value that is not one of the three listed.
        for (String type : new String[] {"1", "2", "3", "other"}) {
            // Reset for each type, so a failing count belongs to that type alone.
            nexts[0] = 0;
            setting.adsType = type;
            main.adsType = type;
            setting.showInterstitialAds(count);
            main.showInterstitialAds(count);
            shadowOf(getMainLooper()).idle();
            // Two calls were made, one per activity, so 2 means each ended in onNext exactly once.
            // The type is the failure message.
            assertEquals(type, 2, nexts[0]);
        }
    }
}
