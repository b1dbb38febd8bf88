package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.TextView;

import com.google.android.gms.ads.StandIn;

/**
 * Part of the stand-in for Google Mobile Ads, which no registry here serves: only what the app calls,
 * with no network and no real ads.
 * It shows the native ad it is given as the stand-in's placeholder.
 */
public class UnifiedNativeAdView extends TextView {

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    /**
     * Ignores the ad and its assets; the view only turns into the placeholder.
     */
    public void setNativeAd(UnifiedNativeAd unifiedNativeAd) {
        StandIn.placeholder(this);
    }
}
