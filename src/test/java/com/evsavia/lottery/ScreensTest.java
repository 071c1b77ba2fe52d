/*
 * Opens each past-results and prizes screen by tapping a main-screen button, then checks the
 * screen's title, its content, its error dialog and its Up button. open builds a fresh main
 * screen, taps the chosen button and reads the recorded intent. It loads the intent's class
 * through reflection and builds that activity with the same intent, as a real start would. The
 * rows of HISTORY follow the order of the "Past results" buttons, so a row's index is also its
 * button index.
 */
package com.evsavia.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ScreensTest extends AppTestBase {
    // title, request, numbers, card views' prefix: the screens of the "Past results" buttons, in order
    static final Object[][] HISTORY = {
            {"Mega Millions", "getAllMega_millions", 7, "megamillions"},
            {"Powerball", "getAllPower_ball", 7, "powerball"},
            {"LuckyForLife", "getAllLucky_for_life", 6, "luckyforlife"},
            {"Cash Ball 225", "getAllKentucky_cash_ball", 5, "cash"},
            {"Pick 3 Midday", "getAllKentucky_pick_3_midday", 3, "pick3"},
            {"Pick 3 Evening", "getAllKentucky_pick_3_evening", 3, "pick3"},
            {"Pick 4 Midday", "getAllKentucky_pick_4_midday", 4, "pick4"},
            {"Pick 4 Evening", "getAllKentucky_pick_4_evening", 4, "pick4"}};

    /** Taps the i-th button with this label on a fresh main screen and starts what it opens. */
    @SuppressWarnings("unchecked")
    private AppCompatActivity open(String label, int i) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitReply();
        // There is only one tap per fresh main screen, and the test relies on that tap opening its
        // screen directly rather than through the interstitial.
        buttons(main, label).get(i).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The class name comes from the intent as a string, hence Class.forName and the unchecked
        // cast.
        Class<AppCompatActivity> screen = (Class<AppCompatActivity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void everyHistoryScreenShowsOneCardPerDraw() throws Exception {
        for (int i = 0; i < HISTORY.length; i++) {
            int numbers = (Integer) HISTORY[i][2];
            // Example: row 3 (cash, 5 numbers) gets two draws, from base 300 and base 310, so card
            // 0 must read "301" to "305" and card 1 "311" to "315".
            answers.put((String) HISTORY[i][1], "[" + draw(numbers, 100 * i, "2026-12-14", "") + ","
                    + draw(numbers, 100 * i + 10, "2026-12-13", "") + "]");
            AppCompatActivity screen = open("Past results", i);
            // The title is checked before the reply arrives, so it cannot depend on the answer.
            assertEquals(HISTORY[i][0] + " - Past Results", screen.getTitle().toString());
            awaitReply();
            // This advances the main looper so that work posted after the reply has run before the
            // cards are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            RecyclerView rv = screen.findViewById(R.id.rv);
            // getChildCount counts the child views that are attached, so this checks what was
            // actually laid out.
            assertEquals(2, rv.getChildCount());
            // Both Pick 3 screens share the "pick3" prefix, and both Pick 4 screens share "pick4".
            String p = "txt_" + HISTORY[i][3] + "_";
            for (int card = 0; card < 2; card++) {
                View cv = rv.getChildAt(card);
                assertEquals(String.valueOf(100 * i + 10 * card + 1), text(cv, p + "n1"));
                assertEquals(String.valueOf(100 * i + 10 * card + numbers), text(cv, p + "n" + numbers));
                // The cards are expected in the answer's order, the later date first.
                assertEquals("2026-12-1" + (4 - card), text(cv, p + "tirage_du"));
            }
        }
    }

    @Test
    public void historyScreenReportsAFailedRequestAndUpClosesIt() throws Exception {
        // Button 1 is Powerball, and no answer is registered, so the request fails.
        AppCompatActivity screen = open("Past results", 1);
        awaitReply();
        assertDialog(SweetAlertDialog.ERROR_TYPE, screen.getString(R.string.internet_error));
        // clickMenuItem with android.R.id.home imitates the Up arrow.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void everyPrizeScreenShowsItsChart() throws Exception {
        String[][] prizes = {{"Mega Millions", "4 + Mega Ball", "$10,000"}, {"Powerball", "4 + Powerball", "$50,000"},
                {"Lucky for Life", "5 + Lucky Ball", "$1,000 a day for life"}};
        for (int i = 0; i < prizes.length; i++) {
            AppCompatActivity screen = open("Prizes", i);
            assertEquals(prizes[i][0] + " - Prizes", screen.getTitle().toString());
            // Each row pairs a tier's label with the text of the cell that should follow it.
            assertEquals(prizes[i][2], prizeOf(screen.getWindow().getDecorView(), prizes[i][1]));
            shadowOf(screen).clickMenuItem(android.R.id.home);
            assertTrue(screen.isFinishing());
        }
    }

    /** The text of the chart cell after the one that shows this tier. */
    private static String prizeOf(View screen, String tier) {
        List<TextView> cells = texts(screen);
        // The loop stops one short of the end because a match needs a following cell; a missing
        // tier, or a tier in the last cell, gives null.
        for (int i = 0; i + 1 < cells.size(); i++) {
            if (cells.get(i).getText().toString().equals(tier)) {
                return cells.get(i + 1).getText().toString();
            }
        }
        return null;
    }
}
