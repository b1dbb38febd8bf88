package com.google.android.gms.ads;

/**
 * Part of the stand-in for Google Mobile Ads, which no registry here serves: only what the app calls,
 * with no network and no real ads.
 */
public final class AdSize {
    /**
     * Carries no dimensions, unlike the real 320 by 50 banner.
     */
    public static final AdSize BANNER = new AdSize();
}
