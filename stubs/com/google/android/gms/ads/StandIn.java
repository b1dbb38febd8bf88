package com.google.android.gms.ads;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Part of the stand-in for Google Mobile Ads, which no registry here serves: only what the app calls,
 * with no network and no real ads.
 * What its ads share: a load reports its outcome on the main thread, and a shown ad is a plain
 * solid block with the word "Ad".
 */
public final class StandIn {

    /** Off unless a test sets it: every load then reports onAdFailedToLoad instead. */
    public static boolean failLoads = false;

    /** Runs loaded on the main thread, or reports ERROR_CODE_NO_FILL (3) to the listener. */
    static void load(final AdListener listener, final Runnable loaded) {
        post(new Runnable() {
            @Override
            public void run() {
                if (failLoads) {
                    listener.onAdFailedToLoad(3);
                } else {
                    loaded.run();
                }
            }
        });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void placeholder(TextView view) {
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF00796B);
        view.setMinHeight(120);
    }
}
