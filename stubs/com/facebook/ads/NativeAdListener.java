package com.facebook.ads;

/**
 * Part of the stand-in for Facebook Audience Network, which no registry here serves: only what the app
 * calls, with no network and no real ads.
 */
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
