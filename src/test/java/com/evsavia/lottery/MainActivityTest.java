/*
 * Tests the splash and main screens against canned API answers. Tests put a request name and its
 * body into the inherited answers map. latest builds the getLastKentucky.php body from the GAMES
 * table, so the expected text of each view can be computed from a game's row index. startMain
 * builds a fresh main screen each time and waits for its reply before the test asserts. The ad
 * behaviour seen here comes from the stubbed InterstitialAd: a loaded ad closes right after
 * show(), and its static noFill flag turns every load into a failure.
 */
package com.evsavia.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.evsavia.lottery.Historical.Mega_millionsHistoriqueActivity;
import com.evsavia.lottery.Utils.Message;
import com.google.android.gms.ads.InterstitialAd;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTestBase {
    // key, numbers, views' prefix, jackpot: the eight games of getLastKentucky.php
    static final Object[][] GAMES = {
            {"mega_millions", 7, "megamillions", true}, {"power_ball", 7, "powerball", true},
            {"lucky_for_life", 6, "luckyforlife", false}, {"kentucky_pick_3_midday", 3, "pick3_morning", false},
            {"kentucky_pick_3_evening", 3, "pick3_evening", false}, {"kentucky_pick_4_midday", 4, "pick4_morning", false},
            {"kentucky_pick_4_evening", 4, "pick4_evening", false}, {"kentucky_cash", 5, "cash", false}};

    /** getLastKentucky.php's answer without the game named by skip; game i's numbers start at 10 i + 1. */
    static String latest(String skip) {
        // Example: with skip null, game 1 ("power_ball") becomes "power_ball":[one 7-number draw
        // with numbers from base 10, "date 1", next "next 1" and jackpot "$1 Million"].
        StringBuilder json = new StringBuilder();
        for (int i = 0; i < GAMES.length; i++) {
            if (!GAMES[i][0].equals(skip)) {
                // Only the two games flagged true get a jackpot field; the others carry only the
                // next-draw text.
                String extra = ",\"prochain_tirage\":\"next " + i + "\"" + ((Boolean) GAMES[i][3] ? ",\"jackpot\":\"$" + i + " Million\"" : "");
                // The comma check uses the builder's length rather than i, so skipping game 0
                // still gives no leading comma.
                json.append(json.length() > 0 ? "," : "").append('"').append(GAMES[i][0]).append("\":[")
                        .append(draw((Integer) GAMES[i][1], 10 * i, "date " + i, extra)).append(']');
            }
        }
        // The answer is an array that holds one object, keyed by game.
        return "[{" + json + "}]";
    }

    private MainActivity startMain() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The assertions read views that are filled from the reply, so they must wait for it.
        awaitReply();
        return main;
    }

    @Test
    public void splashOpensMainOnceTheInterstitialCloses() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse(splash.getSupportActionBar().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // After the 100 ms advance, this runs whatever is still queued for the current time.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fillsEveryGameFromTheLatestResults() throws InterruptedException {
        answers.put("getLastKentucky.php", latest(null));
        View root = startMain().getWindow().getDecorView();
        assertFalse(Message.sweetAlertDialog.isShowing());
        for (int i = 0; i < GAMES.length; i++) {
            String p = "txt_" + GAMES[i][2] + "_";
            int numbers = (Integer) GAMES[i][1];
            // Example: kentucky_cash is row 7 with 5 numbers, so n1 must read "71" and n5 must
            // read "75".
            assertEquals(String.valueOf(10 * i + 1), text(root, p + "n1"));
            assertEquals(String.valueOf(10 * i + numbers), text(root, p + "n" + numbers));
            assertEquals("date " + i, text(root, p + "tirage_du"));
            assertEquals("next " + i, text(root, p + "nextdraw"));
            // Only the flagged rows are expected to have a jackpot view to check.
            if ((Boolean) GAMES[i][3]) {
                assertEquals("$" + i + " Million", text(root, p + "jackpot"));
            }
        }
    }

    @Test
    public void reportsFailedAndMalformedAnswers() throws InterruptedException {
        // No answer is registered, so the request fails and the test expects the internet error
        // text.
        MainActivity main = startMain();
        assertDialog(SweetAlertDialog.ERROR_TYPE, main.getString(R.string.internet_error));

        // The answer lacks the kentucky_cash key, and the test expects the error dialog to name
        // that key.
        answers.put("getLastKentucky.php", latest("kentucky_cash"));
        startMain();
        assertDialog(SweetAlertDialog.ERROR_TYPE, "kentucky_cash");

        // An empty array has no first object; the test expects the error dialog to show "0" for
        // this case.
        answers.put("getLastKentucky.php", "[]");
        startMain();
        assertDialog(SweetAlertDialog.ERROR_TYPE, "0");
    }

    @Test
    public void offlineTapWarnsAndOpensNothing() throws InterruptedException {
        MainActivity main = startMain();
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        buttons(main, "Past results").get(0).performClick();
        assertDialog(SweetAlertDialog.WARNING_TYPE, main.getString(R.string.internet_checking));
        assertNull(shadowOf(main).getNextStartedActivity());
        // An offline tap must not advance the tap counter.
        assertEquals(0, main.count);
    }

    @Test
    public void everyFourthTapOpensItsScreenThroughTheInterstitial() throws InterruptedException {
        MainActivity main = startMain();
        View button = buttons(main, "Past results").get(0);
        // getNextStartedActivity removes the intent it returns, so each check sees only the latest
        // tap's intent.
        for (int tap = 1; tap <= 3; tap++) {
            button.performClick();
            assertEquals(tap, main.count);
            assertTrue(shadowOf(main).getNextStartedActivity() != null);
        }
        // On the fourth tap the counter resets to 0 and nothing starts right away; the screen
        // opens only once the looper runs the interstitial's posted close callback.
        button.performClick();
        assertEquals(0, main.count);
        assertNull(shadowOf(main).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Mega_millionsHistoriqueActivity.class.getName(), opened.getComponent().getClassName());

        // an ad that fails to load still opens the screen
        InterstitialAd.noFill = true;
        try {
            // Four taps cover a whole counter cycle, including the interstitial tap, whose ad now
            // fails to load.
            for (int tap = 1; tap <= 4; tap++) {
                button.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                assertTrue(shadowOf(main).getNextStartedActivity() != null);
            }
        } finally {
            InterstitialAd.noFill = false;
        }
    }
}
