/*
 * Builds and shows the app's ads from the unit ids kept in One's static fields. showAdsDialog
 * opens a closable dialog and stores it in adsDialog, and loadNativeAda (Facebook) or refreshAda
 * (AdMob) must run after it. Each load reads adsDialog when it is called, then either puts the
 * loaded ad into that dialog's native_container through showNative or dismisses the dialog if the
 * load fails. interAdsDialog and hideinterAdsDialog show and hide a progress dialog held in
 * interDialog. The two banner methods add a banner view to a given layout and start loading it.
 */
package com.pelnerex.allold.allguide;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * The ads that the screens show, with the ids that One keeps: a dialog that holds a native ad, the
 * "loading ad" dialog shown before an interstitial, and the banners.
 */
public class LoadAds {

    /** The native ad dialog last opened by showAdsDialog; the next native ad goes into it. */
    static Dialog adsDialog;
    /**
     * Set by interAdsDialog, and each call replaces the reference. hideinterAdsDialog acts only on
     * the dialog held here, and it does nothing while this is still null.
     */
    static ProgressDialog interDialog;

    /**
     * The close button's listener dismisses this same dialog. Storing the dialog in adsDialog
     * after show() makes it the target of the next loadNativeAda or refreshAda.
     */
    public static void showAdsDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.ads_dialog);
        dialog.findViewById(R.id.close_ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        adsDialog = dialog;
    }

    /** Loads a Facebook native ad for One.fbnative into the ads dialog; an error closes it. */
    public static void loadNativeAda(final Activity activity) {
        // Read once, so this load's result always goes to the dialog that was open at call time,
        // even if showAdsDialog runs again before the ad arrives.
        final Dialog dialog = adsDialog;
        final NativeAd nativeAd = new NativeAd(activity, One.fbnative);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                dialog.dismiss();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // NativeAdView.render builds a view from the loaded nativeAd, and showNative swaps
                // that view into the dialog captured above.
                showNative(dialog, NativeAdView.render(activity, nativeAd));
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }

    /** Loads an AdMob native ad for One.admobnative into the ads dialog; an error closes it. */
    public static void refreshAda(final Activity activity) {
        final Dialog dialog = adsDialog;
        AdLoader adLoader = new AdLoader.Builder(activity, One.admobnative)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        UnifiedNativeAdView adView = new UnifiedNativeAdView(activity);
                        adView.setNativeAd(unifiedNativeAd);
                        showNative(dialog, adView);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                        dialog.dismiss();
                    }
                }).build();
        // A plain request, with no targeting or extras added.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Because removeAllViews runs first, the container never holds more than one ad: a second load
     * into the same dialog replaces the first instead of stacking under it. The dialog's layout
     * must contain a ViewGroup with the id native_container.
     */
    static void showNative(Dialog dialog, View adView) {
        ViewGroup container = dialog.findViewById(R.id.native_container);
        container.removeAllViews();
        container.addView(adView);
    }

    public static void interAdsDialog(Activity activity) {
        // A new ProgressDialog is made on every call. setCancelable(false) stops the back button
        // from closing it, so hideinterAdsDialog is what takes it away.
        interDialog = new ProgressDialog(activity);
        interDialog.setMessage("Loading Ad...");
        interDialog.setCancelable(false);
        interDialog.show();
    }

    public static void hideinterAdsDialog() {
        // interDialog is null before the first interAdsDialog call and is not showing once
        // dismissed. In both cases nothing happens, so this can be called any number of times.
        if (interDialog != null && interDialog.isShowing()) {
            interDialog.dismiss();
        }
    }

    public static void facebookbanner(Activity activity, RelativeLayout container) {
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity, One.fbbanner,
                com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        // The view is added to the container before loadAd, so it takes its place in the layout
        // whether or not the load succeeds.
        container.addView(adView);
        adView.loadAd();
    }

    public static void googlebanner(Activity activity, RelativeLayout container) {
        AdView adView = new AdView(activity);
        // AdMob needs both the size and the unit id set before loadAd is called.
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(One.admobbanner);
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
