/*
 * Base for the Robolectric tests. Before each test it resets One's static config, the shared
 * interstitial ads, Four.position and both ad SDKs' failure flags to what a fresh process holds;
 * these statics outlive any activity and would otherwise carry over between tests. After each test
 * it stops any server started through serve and tears Glide down. open runs an activity through
 * its full start-up and drains the main looper.
 */
package com.pelnerex.allold.allguide;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.sun.net.httpserver.HttpsServer;

import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

/** What the tests share: One's config as a new process has it, the config server stand-in, waits. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    HttpsServer server;

    @Before
    public void newProcess() {
        One.intrads = One.admobfallback = false;
        One.adstatus = One.btn1stat = One.btn1url = One.btn2stat = One.btn2url = "";
        One.fbbanner = One.fbinter = One.fbnative = One.fbnativebaner = One.fbreward = "";
        One.admobbanner = One.admobinter = One.admobnative = One.admobreward = One.adtypeint = "";
        One.bannerurl = "";
        // These four start as null, not as empty strings like the fields above.
        One.bannerimg = One.apstatus = One.privacy = One.counter = null;
        One.fb_interstitialAd = null;
        One.ad_interstitialAd = null;
        Four.position = 0;
        com.facebook.ads.StandIn.failLoads = false;
        com.google.android.gms.ads.StandIn.failLoads = false;
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        // Drops Glide's singleton so that each test starts with a new Glide instance.
        Glide.tearDown();
    }

    void serve(Path folder) throws Exception {
        server = AppServer.start(folder);
    }

    static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        // setup() runs create, start and resume. idle() then runs the tasks those steps posted
        // that are already due; delayed tasks stay queued because the looper clock is paused.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the main looper, its clock standing still, until the condition holds (10 s at most). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The real sleeps let background threads, such as the config request or Glide's loader,
        // finish their work and post back. idle() then runs those posts on the main looper.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
