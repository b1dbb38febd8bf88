package com.facebook.ads;

import android.content.Context;

/**
 * Part of the stand-in for Facebook Audience Network, which no registry here serves: only what the app
 * calls, with no network and no real ads.
 * show() reports displayed and then dismissed; the ad is then no longer loaded.
 */
public class InterstitialAd extends StandIn {

    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public InterstitialAdLoadConfig buildLoadAdConfig() {
        return new InterstitialAdLoadConfig();
    }

    public void loadAd(InterstitialAdLoadConfig config) {
        listener = config.listener;
        loadAd();
    }

    public void loadAd() {
        load(listener);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialDisplayed(InterstitialAd.this);
                // Dismissed follows at once here, while Audience Network reports it only when the
                // user closes the ad.
                listener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
        return true;
    }

    public class InterstitialAdLoadConfig {
        private InterstitialAdListener listener;

        public InterstitialAdLoadConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialAdLoadConfig build() {
            return this;
        }
    }
}
