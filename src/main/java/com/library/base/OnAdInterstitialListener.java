package com.library.base;

/**
 * Called when the interstitial flow is over: the ad was closed, failed, or none was ready.
 */
public interface OnAdInterstitialListener {

    void onNext();
}
