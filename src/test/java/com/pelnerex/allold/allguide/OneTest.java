/*
 * Drives One, the launch screen, against the HTTPS config server, served from a temporary folder
 * or from AppServer.FILES. Covers the network check and its retry alert, how the JSON answer fills
 * One's static fields, the appstatus exit, the fallbacks when the answer is missing or bad, and
 * the interstitial shown on the way to Two and from Four to Five. reachTwo waits for the intent
 * One fires and builds Two from it. The paused main-looper clock lets the tests measure delays to
 * the millisecond.
 */
package com.pelnerex.allold.allguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;

import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Permission;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLooper;

import com.google.android.gms.ads.InterstitialAd;

import appserver.AppServer;

/** The connection check, the remote config and the interstitial on the way. */
public class OneTest extends AppTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Serves this answer to the app's package; null serves nothing (an empty body). */
    private void answer(String config) throws Exception {
        if (config != null) {
            // The file is named for the package that One posts, because the server answers a POST
            // with PACKAGE.json. When the file is missing, the server sends an empty body.
            Files.writeString(folder.getRoot().toPath().resolve("com.pelnerex.allold.allguide.json"), config);
        }
        serve(folder.getRoot().toPath());
    }

    /** Starts One and waits until it starts Two; returns Two, opened with that intent. */
    private static Two reachTwo(One one) throws InterruptedException {
        // Polls in real time because One's request runs off the main thread. peek leaves the
        // intent in place for the get that follows.
        waitFor(() -> shadowOf(one).peekNextStartedActivity() != null);
        Intent next = shadowOf(one).getNextStartedActivity();
        assertEquals(Two.class.getName(), next.getComponent().getClassName());
        // One must finish itself as it starts Two.
        assertTrue(one.isFinishing());
        return Robolectric.buildActivity(Two.class, next).setup().get();
    }

    private static void retry(AlertDialog alert) {
        // The alert's neutral button is its retry. Idling runs the new check that the click
        // triggers.
        alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void offlineShowsAnAlertWhoseRetryChecksAgain() throws Exception {
        answer("{\"appstatus\":\"1\",\"adstatus\":\"2\",\"counter\":\"1\",\"bannerimg\":\"\",\"bannerurl\":\"\","
                + "\"privacy\":\"\",\"btn1status\":\"1\",\"btn1url\":\"https://guide.example/1\",\"btn2status\":\"2\",\"btn2url\":\"\"}");
        ActivityController<One> controller = Robolectric.buildActivity(One.class);
        ShadowConnectivityManager network = shadowOf(controller.get().getSystemService(ConnectivityManager.class));
        // Keeps the mobile NetworkInfo so it can be restored later. Types 0 and 1 (TYPE_MOBILE and
        // TYPE_WIFI in ConnectivityManager) are then cleared before setup, so One's very first
        // check already finds no network.
        NetworkInfo mobile = controller.get().getSystemService(ConnectivityManager.class).getNetworkInfo(0);
        network.setNetworkInfo(0, null);
        network.setNetworkInfo(1, null);
        One one = controller.setup().get();

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Alert !!!", shadowOf(alert).getTitle().toString());
        retry(alert);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // Retrying while still offline shows a new alert, not the same one again. No config is
        // fetched either, so apstatus stays null.
        assertNotSame(alert, again);
        assertTrue(again.isShowing());
        assertNull(One.apstatus);

        // Restoring only the mobile network is enough for the check to pass and for One to go on.
        network.setNetworkInfo(0, mobile);
        retry(again);
        reachTwo(one);
        // the config server answers only the package that One posts
        assertEquals("https://guide.example/1", One.btn1url);
    }

    @Test
    public void answerFillsTheConfigWithNullsMadeEmpty() throws Exception {
        // Every "null" string in the answer must come out as an empty field, while real values are
        // kept unchanged.
        answer("{\"appstatus\":\"1\",\"adstatus\":\"1\",\"fbbanner\":\"fb-banner\",\"fbnativebanner\":\"null\","
                + "\"fbnative\":\"null\",\"fbinter\":\"null\",\"fbreward\":\"null\",\"admobbanner\":\"null\","
                + "\"admobnative\":\"admob-native\",\"admobinter\":\"null\",\"admobreward\":\"null\",\"counter\":\"3\","
                + "\"bannerimg\":\"null\",\"bannerurl\":\"null\",\"privacy\":\"https://guide.example/privacy\","
                + "\"btn1status\":\"null\",\"btn1url\":\"null\",\"btn2status\":\"1\",\"btn2url\":\"https://guide.example/2\"}");
        // no interstitial id: Two at once, with no time passing
        reachTwo(open(One.class));
        assertEquals("1", One.apstatus);
        assertEquals("1", One.adstatus);
        assertEquals("fb-banner", One.fbbanner);
        assertEquals("admob-native", One.admobnative);
        assertEquals("3", One.counter);
        assertEquals("https://guide.example/privacy", One.privacy);
        assertEquals("https://guide.example/2", One.btn2url);
        for (String blank : new String[] {One.fbnative, One.fbinter, One.admobbanner, One.admobinter,
                One.bannerimg, One.bannerurl, One.btn1stat, One.btn1url}) {
            assertEquals("", blank);
        }
    }

    @Test
    public void appstatus2EndsTheApp() throws Exception {
        // appstatus "2" must end the process with System.exit(0). The SecurityManager records the
        // status and throws, so the test JVM keeps running.
        answer("{\"appstatus\":\"2\"}");
        final int[] exit = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException("the test JVM stays");
            }
        });
        One one = Robolectric.buildActivity(One.class).setup().get();
        try {
            // The exit can run inside the looper that waitFor idles, so its SecurityException may
            // surface here.
            waitFor(() -> exit[0] == 0);
        } catch (SecurityException expected) {
        } finally {
            // Cleared in finally so the manager never outlives this test, even when an assertion
            // fails.
            System.setSecurityManager(null);
        }
        assertEquals(0, exit[0]);
        assertTrue(one.isFinishing());
        // No screen follows the exit.
        assertNull(shadowOf(one).getNextStartedActivity());
    }

    @Test
    public void errorEmptyBodyAndBadJsonStillOpenTwo() throws Exception {
        // no server, then an empty body, then bad JSON
        for (String config : new String[] {"no server", null, "{\"appstatus\":"}) {
            newProcess();
            if (!"no server".equals(config)) {
                answer(config);
            }
            Two two = reachTwo(open(One.class));
            // Two's enter button is showing, so Two came up fully even without a config.
            assertTrue(two.findViewById(R.id.enter).isShown());
            stopServer();
        }
    }

    @Test
    public void loadedInterstitialShowsAfter2000msOverTwoAndOverFive() throws Exception {
        // With the config in AppServer.FILES, One loads a Facebook interstitial and sets adtypeint
        // to "fb".
        serve(AppServer.FILES);
        One one = open(One.class);
        waitFor(() -> One.intrads);
        assertEquals("fb", One.adtypeint);
        // the ad loaded during One's set-up or just after it: Two is due 2000 ms after that
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The next task on the paused clock is Two's start, due 2000 ms after the ad loaded. For
        // example: if the ad loaded at uptime 1000 and now is 1050, the task is due at 3000 and
        // wait is 1950, which lies inside (1900, 2000].
        long wait = looper.getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
        assertTrue(wait > 1900 && wait <= 2000);
        // Stopping 1 ms short shows that nothing has started yet while the loading dialog is up.
        // The one remaining task then starts Two, hides the dialog and shows the ad.
        looper.idleFor(Duration.ofMillis(wait - 1));
        assertNull(shadowOf(one).peekNextStartedActivity());
        assertTrue(LoadAds.interDialog.isShowing());
        looper.runOneTask();
        assertEquals(Two.class.getName(), shadowOf(one).getNextStartedActivity().getComponent().getClassName());
        assertFalse(LoadAds.interDialog.isShowing());
        assertFalse(One.fb_interstitialAd.isAdLoaded()); // shown
        // Idling runs the ad's dismiss callback, which loads One.fb_interstitialAd again.
        looper.idle();
        assertTrue(One.fb_interstitialAd.isAdLoaded()); // loaded again once dismissed
        // Showing the ad starts no further screen.
        assertNull(shadowOf(one).getNextStartedActivity());

        Four four = open(Four.class);
        // enter3 is Four's third entry, so Four.position becomes 2 (entries count from 0). Five
        // follows after the same 2000 ms wait, and the ad is shown again.
        four.findViewById(R.id.enter3).performClick();
        looper.idleFor(Duration.ofMillis(1999));
        assertNull(shadowOf(four).peekNextStartedActivity());
        looper.runOneTask();
        assertEquals(Five.class.getName(), shadowOf(four).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, Four.position);
        assertFalse(One.fb_interstitialAd.isAdLoaded());
    }

    @Test
    public void facebookErrorWithBothIdsFallsBackToAdMob() throws Exception {
        // With every Facebook load failing, One turns to the AdMob id and sets adtypeint to
        // "admob".
        com.facebook.ads.StandIn.failLoads = true;
        serve(AppServer.FILES);
        One one = open(One.class);
        waitFor(() -> One.intrads);
        assertEquals("admob", One.adtypeint);
        assertTrue(One.ad_interstitialAd.isLoaded());
        shadowOf(Looper.getMainLooper()).runOneTask(); // the delayed start of Two
        assertEquals(Two.class.getName(), shadowOf(one).getNextStartedActivity().getComponent().getClassName());
        assertFalse(One.ad_interstitialAd.isLoaded()); // the AdMob ad was shown

        // the app reopened while its process lives moves on again
        InterstitialAd first = One.ad_interstitialAd; // loaded again once closed
        One again = open(One.class);
        // A fresh One loads into a new InterstitialAd object instead of reusing the first, and Two
        // follows once 2000 ms have passed.
        waitFor(() -> One.ad_interstitialAd != first && One.ad_interstitialAd.isLoaded());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(Two.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
