package com.facebook.ads;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Part of the stand-in for Facebook Audience Network, which no registry here serves: only what the app
 * calls, with no network and no real ads.
 * What its ads share: a load reports its outcome on the main thread, and a shown ad is a plain
 * solid block with the word "Ad".
 */
public abstract class StandIn implements Ad {

    /** Off unless a test sets it: every load then reports onError instead of onAdLoaded. */
    public static boolean failLoads = false;

    boolean loaded = false;

    void load(final AdListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                loaded = !failLoads;
                if (loaded) {
                    listener.onAdLoaded(StandIn.this);
                } else {
                    listener.onError(StandIn.this, new AdError());
                }
            }
        });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static TextView placeholder(TextView view) {
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF455A64);
        view.setMinHeight(120);
        return view;
    }
}
