/*
 * Checks the screens' buttons through the intents they start. Covers the link buttons on Two,
 * Three and Five, which show only when One's status and url fields allow it and open in Chrome;
 * the share text; the enter chain from Two to Three to Four; back on every screen; and Four's
 * seven entries, each opening Five with its own description. checkLinks reads a short string that
 * encodes the expected link for each button.
 */
package com.pelnerex.allold.allguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The link buttons, share, navigation and the guide. */
public class ScreensTest extends AppTest {

    /**
     * The same ids are used on every screen; character i of a row's link string checks BUTTONS[i].
     */
    private static final int[] BUTTONS = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4};

    @Test
    public void linkButtonsShowOnlyForAUsableLinkAndOpenItInChrome() {
        // btn1url, btn1stat, btn2url, btn2stat, then the link that btn1..btn4 of Two and of Three
        // open, and btn1, btn2 of Five ('-': hidden and opens nothing)
        String[][] rows = {
                {"https://guide.example/1", "1", "https://guide.example/2", "1", "1212", "12"},
                {"https://guide.example/1", "1", "https://guide.example/2", "2", "1111", "11"},
                {"null", "1", "https://guide.example/2", "1", "2222", "22"},
                {"", "1", "https://guide.example/2", "null", "----", "--"},
        };
        // Traced: in row two, btn2stat "2" sends every button to link 1 ("1111"). In row three, a
        // "null" btn1url sends every button to link 2. In row four, an empty btn1url together with
        // a "null" btn2stat hides every button.
        for (String[] row : rows) {
            One.btn1url = row[0];
            One.btn1stat = row[1];
            One.btn2url = row[2];
            One.btn2stat = row[3];
            checkLinks(open(Two.class), row[4]);
            checkLinks(open(Three.class), row[4]);
            checkLinks(open(Five.class), row[5]);
        }
    }

    private static void checkLinks(Activity screen, String links) {
        // Only the first links.length() buttons are checked: four on Two and Three, two on Five.
        for (int i = 0; i < links.length(); i++) {
            View button = screen.findViewById(BUTTONS[i]);
            button.performClick();
            // performClick runs the listener even on a GONE view, so a null intent proves that a
            // hidden button also opens nothing.
            Intent tab = shadowOf(screen).getNextStartedActivity();
            String where = screen.getLocalClassName() + " btn" + (i + 1);
            if (links.charAt(i) == '-') {
                assertEquals(where, View.GONE, button.getVisibility());
                assertNull(where, tab);
            } else {
                assertEquals(where, View.VISIBLE, button.getVisibility());
                assertEquals(where, "com.android.chrome", tab.getPackage());
                assertEquals(where, "https://guide.example/" + links.charAt(i), tab.getDataString());
            }
        }
    }

    @Test
    public void shareSendsTheAppNameAndItsStoreLink() {
        Two two = open(Two.class);
        two.findViewById(R.id.share).performClick();
        Intent share = shadowOf(two).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The text joins the app name with the Play Store link for the app's own package.
        assertEquals("All Guide-  I am also using this app download it :- "
                        + "https://play.google.com/store/apps/details?id=com.pelnerex.allold.allguide",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void enterLeadsOnAndBackLeaves() {
        Two two = open(Two.class);
        two.findViewById(R.id.enter).performClick();
        assertEquals(Three.class.getName(), shadowOf(two).getNextStartedActivity().getComponent().getClassName());
        Three three = open(Three.class);
        three.findViewById(R.id.enter).performClick();
        assertEquals(Four.class.getName(), shadowOf(three).getNextStartedActivity().getComponent().getClassName());

        // Back is checked on a fresh Four and Five and on the Three and Two built above; each
        // screen must finish itself.
        for (Activity screen : new Activity[] {open(Four.class), open(Five.class), three, two}) {
            screen.onBackPressed();
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void eachGuideEntryOpensItsDescription() {
        int[] entries = {R.id.enter1, R.id.enter2, R.id.enter3, R.id.enter4, R.id.enter5, R.id.enter6, R.id.enter7};
        int[] texts = {R.string.description1, R.string.description2, R.string.description3,
                R.string.description4, R.string.description5, R.string.description6, R.string.description7};
        Four four = open(Four.class);
        // Each entry's intent is passed to a new Five, which must show the matching description.
        // getNextStartedActivity consumes the intent, so each round sees only its own.
        for (int i = 0; i < entries.length; i++) {
            four.findViewById(entries[i]).performClick();
            Intent next = shadowOf(four).getNextStartedActivity();
            Five five = Robolectric.buildActivity(Five.class, next).setup().get();
            assertEquals(four.getString(texts[i]), ((TextView) five.findViewById(R.id.textView2)).getText().toString());
        }
    }
}
