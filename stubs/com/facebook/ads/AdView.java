package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/**
 * Part of the stand-in for Facebook Audience Network, which no registry here serves: only what the app
 * calls, with no network and no real ads.
 * A banner: it shows the stand-in's placeholder once loaded, and stays empty when the load fails.
 */
public class AdView extends TextView {

    /**
     * Both arguments are ignored, unlike Audience Network, where adSize sets the banner's height.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (!StandIn.failLoads) {
                    StandIn.placeholder(AdView.this);
                }
            }
        });
    }
}
