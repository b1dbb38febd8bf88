/*
 * Prints a trace of the app as a user would see it. Each screen started with an explicit component
 * becomes the current one, and the loop counts quiet 50 ms rounds, going back to zero whenever a
 * new screen starts. The server is stopped in finally even if a screen fails to start.
 */
package com.pelnerex.allold.allguide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpsServer;

import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import appserver.AppServer;

/**
 * The start command, a stand-in for the Android host, which Robolectric plays here; it is not a
 * test, and `mvn test` leaves it out: run it alone with `mvn test -Dtest=Start`.
 * It starts the config server stand-in on the folder that -Dappserver.files names (default
 * stubs/appserver/files), launches the manifest's MAIN/LAUNCHER activity as the launcher does, lets
 * the main looper run with its clock keeping pace, follows each screen that the app starts until
 * none follows for five seconds, and prints each screen reached and the texts that it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        HttpsServer server = AppServer.start(Path.of(System.getProperty("appserver.files", AppServer.FILES.toString())));
        try {
            Context context = RuntimeEnvironment.getApplication();
            Activity screen = launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
            // 100 quiet rounds of 50 ms make the five seconds. idleFor advances the looper by the
            // same 50 ms that the thread sleeps, so delayed posts such as a 2000 ms wait fire on
            // time.
            for (int quiet = 0; quiet < 100; quiet++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(50);
                Intent next = shadowOf(screen).getNextStartedActivity();
                // Intents with no component, such as a share or a browser view, are not followed,
                // and their rounds still count as quiet.
                if (next != null && next.getComponent() != null) {
                    screen = launch(next);
                    quiet = 0;
                }
            }
            System.out.println("settled on " + screen.getLocalClassName() + ", which shows " + texts(screen.getWindow().getDecorView()));
            // Dialogs still showing at the end, such as the ad dialog, are printed as well.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    System.out.println("  and a dialog, which shows " + texts(dialog.getWindow().getDecorView()));
                }
            }
        } finally {
            server.stop(0);
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // Builds the class that the intent names through its full set-up, passing the intent along
        // so the screen receives its extras.
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        System.out.println("screen " + screen.getLocalClassName() + " shows " + texts(screen.getWindow().getDecorView()));
        return screen;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden TextView adds nothing. Any other ViewGroup is walked depth-first, so the texts
        // come out in layout order.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
