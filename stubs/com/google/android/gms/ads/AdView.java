package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

/**
 * Part of the stand-in for Google Mobile Ads, which no registry here serves: only what the app calls,
 * with no network and no real ads.
 * A banner: it shows the stand-in's placeholder once loaded, and stays empty when the load fails.
 */
public class AdView extends TextView {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Nothing checks that the size and unit ID were set, which Google Mobile Ads requires before a
     * load.
     */
    public void loadAd(AdRequest request) {
        StandIn.load(new AdListener() {
        }, new Runnable() {
            @Override
            public void run() {
                StandIn.placeholder(AdView.this);
            }
        });
    }
}
