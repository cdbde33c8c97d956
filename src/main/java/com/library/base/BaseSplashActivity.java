/*
 * Base splash activity that preloads an interstitial for the ad type in typeAds, waits
 * SPLASH_TIME_OUT milliseconds, and then either shows that ad or ends the splash through
 * OnSplashScreenListener. A subclass calls onStartSplash after setting a layout that contains
 * tvPolicy. Tapping the policy link cancels the pending timer and opens PrivacyDialog; confirming
 * it restarts the whole splash with a 1000 ms delay. A closed, failed or dismissed ad, or a
 * timeout with no ad ready, ends in openMain.
 */
package com.library.base;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.library.PrivacyDialog;
import com.library.R;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import rm.com.android.sdk.Rm;
import rm.com.android.sdk.RmListener;

public class BaseSplashActivity extends AppCompatActivity {

    /**
     * Static, so the 1000 ms set after reading the policy stays in effect for later splash
     * instances in the same process.
     */
    private static int SPLASH_TIME_OUT = 4500;

    private String adsType = "1";
    private InterstitialAd adMob_interstitial;
    private StartAppAd startAppAd;
    /**
     * handler and runnable keep the pending timeout task so that a policy tap, a displayed ad or a
     * back press can cancel it.
     */
    private Handler handler;
    private Runnable runnable;
    private OnSplashScreenListener splashListener;

    public BaseSplashActivity() {
        startAppAd = new StartAppAd(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void onStartSplash(final OnSplashScreenListener splashScreenListener) {
        splashListener = splashScreenListener;

        TextView tvPolicy = (TextView) findViewById(R.id.tvPolicy);
        // ORs in the underline flag and keeps the paint flags already set.
        tvPolicy.setPaintFlags(tvPolicy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (handler != null && runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                PrivacyDialog.onShowPrivacy(BaseSplashActivity.this, new PrivacyDialog.OnPrivacyListenter() {
                    @Override
                    public void OnPrivacyReadOkayListener() {
                        // Re-runs all of onStartSplash, so the ad is loaded again, the click
                        // listener is set again and a new 1-second timer is posted.
                        SPLASH_TIME_OUT = 1000;
                        onStartSplash(splashScreenListener);
                    }
                });
            }
        });

        adsType = getString(R.string.typeAds);
        // Preload phase: type "3" shows its ad right away instead of at the timeout.
        switch (adsType) {
            case "1":
                adMobFullScreen();
                break;
            case "2":
                revMobInterstitial();
                break;
            case "3":
                showStartAppInterstitial();
                break;
        }

        handler = new Handler();
        // Assigning inside the call keeps runnable pointing at the posted task; with the default
        // of 4500 it runs 4.5 seconds after onStartSplash.
        handler.postDelayed(runnable = new Runnable() {
            @Override
            public void run() {
                switch (adsType) {
                    case "1":
                        if (adMob_interstitial != null && adMob_interstitial.isLoaded()) {
                            adMob_interstitial.show();
                        } else {
                            openMain();
                        }
                        break;
                    case "2":
                        String revMobId = getString(R.string.adRevMobId_Interstitial);
                        if (Rm.isInterstitialLoaded(revMobId)) {
                            showRevMobInterstitial(revMobId);
                        } else {
                            // If the ad is not cached yet, caching starts again; openMain then
                            // comes from onRmAdNotReceived if that attempt fails.
                            revMobInterstitial();
                        }
                        break;
                    case "3":
                        // Runs only while the StartApp ad has not displayed, because adDisplayed
                        // cancels this task.
                        openMain();
                        break;
                    default:
                        openMain();
                }
            }
        }, SPLASH_TIME_OUT);

    }

    /*
* Interstitial
* */
    void adMobFullScreen() {
        adMob_interstitial = new InterstitialAd(this);
        adMob_interstitial.setAdUnitId(getString(R.string.adMobUnitId_Interstitial));

        AdRequest.Builder builder = new AdRequest.Builder();
        adMob_interstitial.loadAd(builder.build());
        adMob_interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            public void onAdClosed() {
                super.onAdClosed();
                openMain();
            }

            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

                // A load failure ends the splash at once, without waiting for the timer.
                openMain();
            }

        });

    }

    public void revMobInterstitial() {
        Rm.init(this, getString(R.string.adRevMob_App_ID));
        final String revMobId = getString(R.string.adRevMobId_Interstitial);
        Rm.cacheInterstitial(revMobId, new RmListener.Cache() {
            @Override
            public void onRmAdReceived() {
                Log.i("Revmob", "Interstitial Ready to be Displayed");
            }

            @Override
            public void onRmAdNotReceived(String s) {
                openMain();
                Log.i("Revmob", "Interstitial NotReceived with error: " + s);
            }
        });
    }

    public void showRevMobInterstitial(final String revMobId) {
        // Failure and dismissal both end the splash; display and click only log.
        Rm.showInterstitial(this, revMobId, new RmListener.Show() {
            @Override
            public void onRmAdDisplayed() {
                Log.i("Revmob", "Interstitial Displayed");

            }

            @Override
            public void onRmAdFailed(String s) {
                openMain();
                Log.i("Revmob", "Interstitial Not Failed to Load");
            }

            @Override
            public void onRmAdDismissed() {
                openMain();
                Log.i("Revmob", "Interstitial Dismissed");
            }

            @Override
            public void onRmAdClicked() {
                Log.i("Revmob", "Interstitial Clicked");
            }
        });
    }

    public void showStartAppInterstitial() {
        if (startAppAd == null) {
            openMain();
        }
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(Ad ad) {
                openMain();
            }

            @Override
            public void adDisplayed(Ad ad) {
                // Once the ad is on screen the timer is cancelled, so the splash ends through
                // adHidden.
                if (handler != null && runnable != null) {
                    handler.removeCallbacks(runnable);
                }
            }

            @Override
            public void adClicked(Ad ad) {
            }

            @Override
            public void adNotDisplayed(Ad ad) {

            }
        });
    }

    /**
     * Ends the splash only when onStartSplash has stored a listener.
     */
    public void openMain() {
        if (splashListener != null) {
            splashListener.onSplashScreenFinished();
        }
    }

    public interface OnSplashScreenListener {
        void onSplashScreenFinished();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Removes the pending timeout task after the default back handling, so openMain is not
        // triggered later by the timer.
        handler.removeCallbacks(runnable);

    }

}
