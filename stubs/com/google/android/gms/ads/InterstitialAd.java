package com.google.android.gms.ads;

import android.content.Context;

/**
 * Part of the stand-in for Google Mobile Ads, which no registry here serves: only what the app calls,
 * with no network and no real ads.
 * show() reports opened and then closed; the ad is then no longer loaded.
 */
public class InterstitialAd {

    private AdListener listener = new AdListener() {
    };
    private boolean loaded = false;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        StandIn.load(listener, new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdOpened();
                // Closed follows at once here, while Google Mobile Ads reports it only when the
                // user dismisses the ad.
                listener.onAdClosed();
            }
        });
    }
}
