package com.facebook.ads;

import android.content.Context;

/**
 * Part of the stand-in for Facebook Audience Network, which no registry here serves: only what the app
 * calls, with no network and no real ads.
 */
public class NativeAd extends StandIn {

    public NativeAd(Context context, String placementId) {
    }

    public NativeAdLoadConfig buildLoadAdConfig() {
        return new NativeAdLoadConfig();
    }

    public void loadAd(NativeAdLoadConfig config) {
        // onMediaDownloaded never fires here, unlike Audience Network, which calls it once the
        // ad's media is fetched.
        load(config.listener);
    }

    public class NativeAdLoadConfig {
        private NativeAdListener listener;

        public NativeAdLoadConfig withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeAdLoadConfig build() {
            return this;
        }
    }
}
