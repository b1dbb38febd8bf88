package com.google.android.gms.ads;

/**
 * Part of the stand-in for Google Mobile Ads, which no registry here serves: only what the app calls,
 * with no network and no real ads.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }
}
