/*
 * Base activity that puts one of three ad networks' banners into the view with id adsBox and shows
 * a full-screen ad before moving to the next screen. initAdsService reads the string resource
 * typeAds into adsType ("1", "2" or "3"). The lifecycle, back-press and display methods all branch
 * on that field. Subclasses call initAdsService once their layout contains adsBox, then call
 * showInterstitialAds with a listener. The dismissal, failure and not-loaded paths end in
 * openActivity, which forwards to that listener's onNext.
 */
package com.library.base;

import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.library.R;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import rm.com.android.sdk.Rm;
import rm.com.android.sdk.RmListener;
import rm.com.android.sdk.ads.banner.RMBannerView;

public class BaseAdsActivity extends AppCompatActivity {

    /**
     * Starts as "1", so onResume and onPause take the first branch before initAdsService runs; the
     * null checks on adMob_smart skip the call until the banner exists.
     */
    protected String adsType = "1";
    protected AdView adMob_smart;
    protected InterstitialAd adMob_interstitial;

    protected RMBannerView revMobBanner;
    protected StartAppAd startAppAd;
    /**
     * Set by showInterstitialAds and null until then, so any openActivity call made before the
     * first showInterstitialAds does nothing.
     */
    private OnAdInterstitialListener onAdInterstitialListener;


    /**
     * The content view must already contain R.id.adsBox, because each branch casts
     * findViewById(R.id.adsBox) and calls methods on it. A typeAds value other than "1", "2" or
     * "3" adds no banner and preloads nothing.
     */
    protected void initAdsService() {

        adsType = getString(R.string.typeAds);
        if (adsType.equalsIgnoreCase("1")) {
            adMob_smart = new AdView(this);
            adMob_smart.setAdUnitId(getString(R.string.adMobUnitId_banner));
            adMob_smart.setAdSize(AdSize.SMART_BANNER);
            ((ViewGroup) findViewById(R.id.adsBox)).removeAllViews();
            ((ViewGroup) findViewById(R.id.adsBox)).addView(adMob_smart);

            AdRequest.Builder builder = new AdRequest.Builder();

            // The banner request is sent first, then the full-screen ad is preloaded so it can be
            // ready when showInterstitialAds runs later.
            adMob_smart.loadAd(builder.build());
            adMobFullScreen();

        } else if (adsType.equalsIgnoreCase("2")) {
            showRevMobBanner();
            revMobInterstitial();
        } else if (adsType.equalsIgnoreCase("3")) {
            // The SDK is initialised with the app id before the Banner is constructed.
            StartAppSDK.init(this, getString(R.string.adStartAppID));
            Banner startAppBanner = new Banner(this);
            RelativeLayout.LayoutParams bannerParameters =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
            bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            ((ViewGroup) findViewById(R.id.adsBox)).removeAllViews();
            ((ViewGroup) findViewById(R.id.adsBox)).addView(startAppBanner, bannerParameters);
            // In this branch nothing is preloaded and openActivity runs at once; it reaches onNext
            // only if an earlier showInterstitialAds already stored a listener.
            openActivity();
        }

    }

    /**
     * Uses cache-then-show: cacheBanner fetches asynchronously, and only onRmAdReceived attaches
     * the banner by passing the same placeId to showBanner.
     */
    public void showRevMobBanner() {
        Rm.init(this, getString(R.string.adRevMob_App_ID));
        final String placeId = getString(R.string.adRevMobId_Banner);
        Rm.cacheBanner(placeId, new RmListener.Cache() {

            @Override
            public void onRmAdReceived() {
                Log.i("RevMob", "Banner Ready to be Displayed");
                showBanner(placeId);
            }

            @Override
            public void onRmAdNotReceived(String message) {
                Log.i("RevMob", "Banner Not Failed to Load");
            }
        });
    }

    /**
     * Does nothing unless the banner for placeId is loaded, and replaces the contents of adsBox
     * only when getBanner returns a view.
     */
    public void showBanner(final String placeId) {
        if (Rm.isBannerLoaded(placeId)) {
            revMobBanner = (RMBannerView)
                    Rm.getBanner(this, placeId, new RmListener.Get() {

                        @Override
                        public void onRmAdFailed(String s) {

                        }

                        @Override
                        public void onRmAdDisplayed() {

                        }

                        @Override
                        public void onRmAdDismissed() {

                        }

                        @Override
                        public void onRmAdClicked() {

                        }


                    });
            if (null != revMobBanner) {
                ((ViewGroup) findViewById(R.id.adsBox)).removeAllViews();
                ((ViewGroup) findViewById(R.id.adsBox)).addView(revMobBanner);
            }
        }

    }

    @Override
    protected void onResume() {
        // Only the selected network is resumed; type "2" has no resume or pause handling here.
        super.onResume();
        // Resume the AdView.
        if (adsType.equalsIgnoreCase("1")) {
            if (adMob_smart != null)
                adMob_smart.resume();
        } else if (adsType.equalsIgnoreCase("3")) {
            if (startAppAd != null) {
                startAppAd.onResume();
            }
        }
    }

    @Override
    protected void onPause() {
        // Pause the AdView.
        super.onPause();
        if (adsType.equalsIgnoreCase("1")) {
            if (adMob_smart != null)
                adMob_smart.pause();
        } else if (adsType.equalsIgnoreCase("3")) {
            if (startAppAd != null) {
                startAppAd.onPause();

            }
        }

    }

    /**
     * The StartAppAd instance sees the back press first, then the normal back navigation runs.
     */
    @Override
    public void onBackPressed() {
        if (startAppAd != null) {
            startAppAd.onBackPressed();
        }
        super.onBackPressed();
    }


    /**
     * The listener is stored before dispatching, so whichever interstitial path finishes can call
     * onNext on it. An unknown adsType skips the ad and moves on immediately.
     */
    public void showInterstitialAds(OnAdInterstitialListener onAdInterstitialListener) {
        this.onAdInterstitialListener = onAdInterstitialListener;
        switch (adsType) {
            case "1":
                showAdmobInterstitial();
                break;
            case "2":
                showRevMobInterstitial();
                break;
            case "3":
                showStartAppInterstitial();
                break;
            default:
                openActivity();
                break;
        }
    }


    /**
     * Go to next screen
     */
    private void openActivity() {
        if (onAdInterstitialListener != null) onAdInterstitialListener.onNext();
    }


    /**
     * Creates and loads a single interstitial. Both closing it and a failed load continue through
     * openActivity. A failed load may fire before showInterstitialAds has stored a listener, and
     * in that case nothing happens.
     */
    void adMobFullScreen() {
        adMob_interstitial = new InterstitialAd(this);
        adMob_interstitial.setAdUnitId(getString(R.string.adMobUnitId_Interstitial));
        AdRequest.Builder builder = new AdRequest.Builder();
        adMob_interstitial.loadAd(builder.build());
        adMob_interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                //Here i call the function display your activity
                openActivity();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                openActivity();
            }
        });
    }

    // This Function Shows a full screen ad if one is loaded
    private void showAdmobInterstitial() {
        //Before show the full screen verify if it is ready to be displayed
        if (adMob_interstitial != null && adMob_interstitial.isLoaded()) {
            // The next screen is opened later, from onAdClosed in the listener set in
            // adMobFullScreen, not here.
            adMob_interstitial.show();
        } else {
            //Here i call the function display your activity
            openActivity();
        }
    }

    /**
     * Preloads the interstitial for showRevMobInterstitial. A failed cache calls openActivity,
     * which reaches onNext only if a listener is already stored.
     */
    public void revMobInterstitial() {
        Rm.init(this, getString(R.string.adRevMob_App_ID));
        final String revMobId = getString(R.string.adRevMobId_Interstitial);
        Rm.cacheInterstitial(revMobId, new RmListener.Cache() {
            @Override
            public void onRmAdReceived() {
                Log.i("Revmob", "Interstitial Ready to be Displayed");
            }

            @Override
            public void onRmAdNotReceived(String message) {
                openActivity();
                Log.i("Revmob", "Interstitial NotReceived with error: " + message);
            }
        });
    }


    /**
     * If nothing is cached, the next screen opens immediately. Otherwise openActivity runs when
     * the ad is dismissed or fails to show.
     */
    public void showRevMobInterstitial() {
        final String revMobId = getString(R.string.adRevMobId_Interstitial);
        if (Rm.isInterstitialLoaded(revMobId)) {
            Rm.showInterstitial(this, revMobId, new RmListener.Show() {

                @Override
                public void onRmAdDisplayed() {
                    Log.i("Revmob", "Interstitial Displayed");
                }

                @Override
                public void onRmAdFailed(String s) {
                    //Here i call the function display your activity
                    openActivity();
                    Log.i("Revmob", "Interstitial Not Failed to Load");

                }

                @Override
                public void onRmAdDismissed() {
                    //Here i call the function display your activity
                    openActivity();
                    Log.i("Revmob", "Interstitial Dismissed");

                }

                @Override
                public void onRmAdClicked() {
                    Log.i("Revmob", "Interstitial Clicked");

                }


            });
        } else {
            openActivity();
        }

    }


    /**
     * A null startAppAd skips straight to the next screen. Otherwise the flow continues only
     * through adHidden, since the other three callbacks are empty.
     */
    public void showStartAppInterstitial() {
        if (startAppAd == null) {
            openActivity();
            return;
        }
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(Ad ad) {
                // Go to next screen once the ad is closed
                openActivity();

            }

            @Override
            public void adClicked(Ad ad) {

            }

            @Override
            public void adDisplayed(Ad ad) {

            }

            @Override
            public void adNotDisplayed(Ad ad) {

            }
        });
    }


}
