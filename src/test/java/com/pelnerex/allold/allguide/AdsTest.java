/*
 * Checks which ad network fills the native ad dialog that Two, Three and Five open, and which
 * banner Four shows, as One's adstatus and id fields change before each screen is opened. The ad
 * classes these tests build against show a loaded ad as a TextView reading "Ad", so the checks
 * tell networks apart by view type. Each network's StandIn.failLoads flag forces its error path on
 * demand.
 */
package com.pelnerex.allold.allguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import appserver.AppServer;

/** The native ad dialog and Four's banner. */
public class AdsTest extends AppTest {

    /**
     * With adstatus "1" and both native ids set, every one of the three screens shows the Facebook
     * ad, which is not a UnifiedNativeAdView. The close_ad button then dismisses that dialog.
     */
    @Test
    public void nativeAdDialogTakesFacebookFirstElseAdMobAndNoneWithAdsOff() {
        One.adstatus = "1";
        One.fbnative = "fb-native";
        One.admobnative = "admob-native";
        for (Class<? extends Activity> screen : List.of(Two.class, Three.class, Five.class)) {
            open(screen);
            Dialog dialog = ShadowDialog.getLatestDialog();
            View ad = ((ViewGroup) dialog.findViewById(R.id.native_container)).getChildAt(0);
            assertEquals("Ad", ((TextView) ad).getText().toString());
            assertFalse(ad instanceof UnifiedNativeAdView);
            dialog.findViewById(R.id.close_ad).performClick();
            assertFalse(dialog.isShowing());
        }

        // The string "null" counts as no Facebook id, so the AdMob view fills the dialog instead.
        One.fbnative = "null";
        open(Two.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((ViewGroup) dialog.findViewById(R.id.native_container)).getChildAt(0) instanceof UnifiedNativeAdView);

        // adstatus "2" opens no dialog at all, so the count of shown dialogs does not change.
        One.adstatus = "2";
        int shown = ShadowDialog.getShownDialogs().size();
        open(Two.class);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void nativeAdDialogClosesWhenTheAdFails() {
        One.adstatus = "1";
        One.fbnative = "fb-native";
        // A failing Facebook load must dismiss the dialog. Next, an empty Facebook id sends the
        // load to AdMob, and AdMob's failure must close its dialog too.
        com.facebook.ads.StandIn.failLoads = true;
        open(Three.class);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        One.fbnative = "";
        One.admobnative = "admob-native";
        com.google.android.gms.ads.StandIn.failLoads = true;
        open(Three.class);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Traced: with fbbanner set, the first child of rel_banr is Facebook's AdView. With fbbanner
     * empty, it is AdMob's AdView. With adstatus "2", rel_banr stays empty and img_ads shows the
     * image fetched from the server; waitFor is needed because the image arrives asynchronously.
     * Clicking the image opens bannerurl with ACTION_VIEW.
     */
    @Test
    public void bannerIsFacebookElseAdMobAndTheInHouseImageWithAdsOff() throws Exception {
        One.adstatus = "1";
        One.fbbanner = "fb-banner";
        One.admobbanner = "admob-banner";
        ViewGroup banner = open(Four.class).findViewById(R.id.rel_banr);
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText().toString());

        One.fbbanner = "";
        banner = open(Four.class).findViewById(R.id.rel_banr);
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText().toString());

        serve(AppServer.FILES);
        One.adstatus = "2";
        One.bannerimg = "https://appserver.example/banner.png";
        One.bannerurl = "https://offers.example/today";
        Four four = open(Four.class);
        assertEquals(0, ((ViewGroup) four.findViewById(R.id.rel_banr)).getChildCount());
        ImageView image = four.findViewById(R.id.img_ads);
        assertEquals(View.VISIBLE, image.getVisibility());
        waitFor(() -> image.getDrawable() != null);
        image.performClick();
        Intent offer = shadowOf(four).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, offer.getAction());
        assertEquals(One.bannerurl, offer.getDataString());

        // no app for the banner's url: the click opens nothing and the app stays
        shadowOf(four.getApplication()).checkActivities(true);
        image.performClick();
        assertNull(shadowOf(four).getNextStartedActivity());
    }
}
