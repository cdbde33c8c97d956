/*
 * Base activity that sets up one of three ad backends, chosen by the typeAds string resource ("1",
 * "2" or "3"), inside the layout's adsBox container, and can show a rate-app prompt. A subclass
 * calls initAdsService or initAdsServiceWithRateApp after setting a layout that contains
 * R.id.adsBox. showInterstitialAds stores a listener and then shows the interstitial for the
 * chosen type. Each way an ad can end (closed, failed, not loaded, or an unknown type) calls
 * openActivity, which forwards to the listener's onNext. onResume and onPause read the shared
 * adsType so they only touch the backend that was set up.
 */
package com.library.base;

import android.os.Bundle;
import android.os.Parcel;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.library.OnRatingListener;
import com.library.R;
import com.library.RateMeDialog;
import com.library.RateMeDialogTimer;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import rm.com.android.sdk.Rm;
import rm.com.android.sdk.RmListener;
import rm.com.android.sdk.ads.banner.RMBannerView;

public class BaseMainActivity extends AppCompatActivity {

    /**
     * Banner for type "1"; it stays null for other types, which is why onResume and onPause check
     * it.
     */
    protected AdView adMob_smart;
    protected RMBannerView revMobBanner;
    /**
     * Holds "1" until initAdsService reads the resource, so lifecycle hooks that run before setup
     * rely on the null check on adMob_smart.
     */
    protected String adsType = "1";

    private InterstitialAd adMob_interstitial;
    private StartAppAd startAppAd;
    /**
     * Set by showInterstitialAds and read by ad callbacks; while it is null, callbacks that fire
     * early, such as a preload failure, do nothing.
     */
    private OnAdInterstitialListener onAdInterstitialListener;

    public BaseMainActivity() {
        // Created in the constructor, so it is non-null for every ad type and onBackPressed
        // forwards to it whatever adsType is.
        startAppAd = new StartAppAd(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /*
    * AdsService
    * */
    protected void initAdsService() {
        // Compared case-insensitively below; any value other than "1", "2" or "3" sets up no ads
        // at all.
        adsType = getString(R.string.typeAds);

        if (adsType.equalsIgnoreCase("1")) { //AdMob
            adMob_smart = new AdView(this);
            adMob_smart.setAdUnitId(getString(R.string.adMobUnitId_banner));
            adMob_smart.setAdSize(AdSize.SMART_BANNER);

            ((ViewGroup) findViewById(R.id.adsBox)).removeAllViews();
            ((ViewGroup) findViewById(R.id.adsBox)).addView(adMob_smart);

            AdRequest.Builder builderMob = new AdRequest.Builder();
            adMob_smart.loadAd(builderMob.build());

            // Preloads the interstitial now so showAdmobInterstitial can show it later without
            // waiting.
            adMobFullScreen();
        } else if (adsType.equalsIgnoreCase("2")) { //RevMob
            showRevMobBanner();
            revMobInterstitial();
        } else if (adsType.equalsIgnoreCase("3")) { //StartApp
            // The SDK is initialized before the Banner is constructed.
            StartAppSDK.init(this, getString(R.string.adStartAppID));
            Banner startAppBanner = new Banner(this);

            // Full width, wrap height, top and horizontally centred; these rules take effect when
            // adsBox is a RelativeLayout.
            RelativeLayout.LayoutParams bannerParameters =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
            bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            ((ViewGroup) findViewById(R.id.adsBox)).removeAllViews();
            ((ViewGroup) findViewById(R.id.adsBox)).addView(startAppBanner, bannerParameters);
            // Reaches a listener only if showInterstitialAds has already stored one.
            openActivity();
        }
    }

    /**
     * Runs ad setup first, then the launch-count check for the rating dialog.
     */
    public void initAdsServiceWithRateApp() {
        initAdsService();
        initRateService();
    }

    // RateService
    protected void initRateService() {
        // launchTimes comes from a string resource; a non-numeric value throws
        // NumberFormatException here.
        int launchTimes = Integer.parseInt(getString(R.string.launchTimes));

        // The launch is recorded before the check, so the check counts it; 2 and launchTimes are
        // passed to RateMeDialogTimer as given.
        RateMeDialogTimer.onStart(this);
        if (RateMeDialogTimer.shouldShowRateDialog(this, 2, launchTimes)) {
            showCustomRateMeDialog();
        }
    }

    /* RevMob Banner */
    public void showRevMobBanner() {
        Rm.init(this, getString(R.string.adRevMob_App_ID));
        final String placeId = getString(R.string.adRevMobId_Banner);
        // The banner appears asynchronously: once cached, showBanner attaches it; on failure only
        // a log line is written and adsBox keeps its current content.
        Rm.cacheBanner(placeId, new RmListener.Cache() {
            @Override
            public void onRmAdReceived() {
                Log.i("RevMob", "Banner Ready to be Displayed");
                showBanner(placeId);

            }

            @Override
            public void onRmAdNotReceived(String s) {
                Log.i("RevMob", "Banner Not Failed to Load");
            }
        });

    }

    public void showBanner(String placeId) {
        // Without a cached banner, nothing is fetched and adsBox is left alone.
        if (Rm.isBannerLoaded(placeId)) {
            revMobBanner = (RMBannerView) Rm.getBanner(this, placeId, new RmListener.Get() {
                @Override
                public void onRmAdDisplayed() {
                }

                @Override
                public void onRmAdFailed(String s) {

                }

                @Override
                public void onRmAdDismissed() {
                }

                @Override
                public void onRmAdClicked() {
                }
            });
            // Only a non-null banner replaces the content of adsBox.
            if (revMobBanner != null) {
                ((ViewGroup) findViewById(R.id.adsBox)).removeAllViews();
                ((ViewGroup) findViewById(R.id.adsBox)).addView(revMobBanner);
            }

        }
    }

    //Function Pause and Resume
    @Override
    protected void onResume() {
        super.onResume();
        // Only types "1" and "3" get pause and resume calls here.
        if (adsType.equalsIgnoreCase("1")) {
            if (adMob_smart != null) {
                adMob_smart.resume();
            }
        } else if (adsType.equalsIgnoreCase("3")) {
            if (startAppAd != null) {
                startAppAd.onResume();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adsType.equalsIgnoreCase("1")) {
            if (adMob_smart != null) {
                adMob_smart.pause();
            }
        } else if (adsType.equalsIgnoreCase("3")) {
            if (startAppAd != null) {
                startAppAd.onPause();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // startAppAd is notified before the activity handles back, for every ad type.
        if (startAppAd != null) {
            startAppAd.onBackPressed();
        }
        super.onBackPressed();

    }

    // Rate Dialog
    private void showCustomRateMeDialog() {
        // Built from the package name and app name, then shown through the platform
        // FragmentManager under the tag "custom-dialog".
        new RateMeDialog.Builder(getPackageName(), getString(R.string.app_name))
                .showAppIcon(R.drawable.ic_launcher)
                .setShowShareButton(true)
                .setOnRatingListener(new OnRatingListener() {
                    @Override
                    public void onRating(RatingAction action, float rating) {
                        // A rating of 3.5 or lower shows the thank-you toast; for example, 3.0
                        // shows it and 4.0 shows nothing.
                        if (rating <= 3.5) {
                            Toast.makeText(BaseMainActivity.this,
                                    getString(R.string.rateAppThankyou),
                                    Toast.LENGTH_LONG).show();
                        }

                    }

                    // OnRatingListener is Parcelable; this listener writes nothing to the parcel.
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel parcel, int i) {
                    }
                }).build().show(getFragmentManager(), "custom-dialog");
    }

    /*
    * Interstitial
    * */
    public void showInterstitialAds(OnAdInterstitialListener onAdInterstitialListener) {
        // Stored before dispatch so every completion callback can reach it.
        this.onAdInterstitialListener = onAdInterstitialListener;

        // A String switch matches with equals, so unlike the equalsIgnoreCase checks in
        // initAdsService it is case-sensitive.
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
                // Unknown type: no ad is shown and the flow continues at once.
                openActivity();
                break;
        }

    }

    private void openActivity() {
        if (onAdInterstitialListener != null) {
            onAdInterstitialListener.onNext();
        }
    }

    /**
     * A closed ad and a load failure both continue the flow; a failure during preload reaches
     * whatever listener is stored at that moment.
     */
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
                openActivity();
            }

            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

                openActivity();
            }

        });

    }

    private void showAdmobInterstitial() {
        // If the preloaded ad is not ready, the user moves on right away instead of waiting.
        if (adMob_interstitial != null && adMob_interstitial.isLoaded()) {
            adMob_interstitial.show();
        } else {
            openActivity();
        }
    }

    /*
    * Interstitial for RevMob
    * */
    public void revMobInterstitial() {
        // Rm.init is called here as well, just as on the banner path.
        Rm.init(this, getString(R.string.adRevMob_App_ID));
        final String revMobId = getString(R.string.adRevMobId_Interstitial);
        Rm.cacheInterstitial(revMobId, new RmListener.Cache() {
            @Override
            public void onRmAdReceived() {
                Log.i("Revmob", "Interstitial Ready to be Displayed");
            }

            @Override
            public void onRmAdNotReceived(String s) {
                // A caching failure continues the flow as well.
                openActivity();
                Log.i("Revmob", "Interstitial NotReceived with error: " + s);
            }
        });
    }

    public void showRevMobInterstitial() {
        final String revMobId = getString(R.string.adRevMobId_Interstitial);
        // The ad is shown only if it is already cached; otherwise the flow continues at once.
        if (Rm.isInterstitialLoaded(revMobId)) {
            Rm.showInterstitial(this, revMobId, new RmListener.Show() {
                @Override
                public void onRmAdDisplayed() {
                    Log.i("Revmob", "Interstitial Displayed");

                }

                @Override
                public void onRmAdFailed(String s) {
                    openActivity();
                    Log.i("Revmob", "Interstitial Not Failed to Load");
                }

                @Override
                public void onRmAdDismissed() {
                    // Failure and dismissal both continue the flow; display and click only log.
                    openActivity();
                    Log.i("Revmob", "Interstitial Dismissed");
                }

                @Override
                public void onRmAdClicked() {
                    Log.i("Revmob", "Interstitial Clicked");
                }
            });
        }else {
            openActivity();
        }
    }

    /* Show Interstitial StartApp */
    public void showStartAppInterstitial() {
        if (startAppAd == null) {
            openActivity();
        }
        // A hidden or undisplayed ad continues the flow; display and click do nothing.
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(Ad ad) {
                openActivity();
            }

            @Override
            public void adDisplayed(Ad ad) {
            }

            @Override
            public void adClicked(Ad ad) {
            }

            @Override
            public void adNotDisplayed(Ad ad) {
                openActivity();
            }
        });
    }
}
