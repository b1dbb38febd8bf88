package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Part of the stand-in for Facebook Audience Network, which no registry here serves: only what the app
 * calls, with no network and no real ads.
 * A loaded native ad renders as the stand-in's placeholder.
 */
public class NativeAdView {

    /**
     * Gives the placeholder whatever the ad's state, where Audience Network renders the ad's own
     * content.
     */
    public static View render(Context context, NativeAd nativeAd) {
        return StandIn.placeholder(new TextView(context));
    }
}
