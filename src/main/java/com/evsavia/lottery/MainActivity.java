/*
 * Shows the latest draw results for several lottery games on one screen and opens per-game history
 * and prize screens on tap. onCreate binds every result TextView first, then starts one network
 * request, then sets up ads and loads a banner. The request returns a JSON array whose first
 * object holds one array per game, and the success listener copies the first entry of each into
 * the views. All navigation handlers share one tap counter, so every fourth tap that passes the
 * connectivity check shows an interstitial ad before the target screen opens. The request queue is
 * created by callAPI and stopped in onDestroy.
 */
package com.evsavia.lottery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.evsavia.lottery.Historical.CashHitoriqueActivity;
import com.evsavia.lottery.Historical.LuckyforlifeHitoriqueActivity;
import com.evsavia.lottery.Historical.Mega_millionsHistoriqueActivity;
import com.evsavia.lottery.Historical.Pick3EveningHitoriqueActivity;
import com.evsavia.lottery.Historical.Pick3MiddayHitoriqueActivity;
import com.evsavia.lottery.Historical.Pick4EveningHitoriqueActivity;
import com.evsavia.lottery.Historical.Pick4MiddayHitoriqueActivity;
import com.evsavia.lottery.Historical.Power_ballHistoriqueActivity;
import com.evsavia.lottery.Prize.LuckyforlifePrizeActivity;
import com.evsavia.lottery.Prize.Mega_millionsPrizeActivity;
import com.evsavia.lottery.Prize.Power_ballPrizeActivity;
import com.evsavia.lottery.Utils.InternetCheking;
import com.evsavia.lottery.Utils.Message;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The public methods that take a single View have the signature Android uses for click handlers
 * declared in a layout. Nothing in this class calls them directly.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Mega Millions views: seven numbers plus jackpot, draw date and next draw, filled from the
     * keys n1 to n7, jackpot, tirage_du and prochain_tirage. Like every TextView field here, each
     * stays null until setTextViews runs.
     */
    private TextView textView_mega_millions_n1, textView_mega_millions_n2, textView_mega_millions_n3, textView_mega_millions_n4, textView_mega_millions_n5,
            textView_mega_millions_n6, textView_mega_millions_n7, textView_mega_millions_jackpot, textView_mega_millions_tirage_du, textView_mega_millions_prochain_tirage;

    /**
     * Powerball views, with the same shape and JSON keys as the Mega Millions group, filled from
     * the "power_ball" entry.
     */
    private TextView textView_powerball_n1, textView_powerball_n2, textView_powerball_n3, textView_powerball_n4, textView_powerball_n5, textView_powerball_n6,
            textView_powerball_n7, textView_powerball_jackpot, textView_powerball_tirage_du, textView_powerball_prochain_tirage;

    /**
     * Lucky for Life has six numbers and no jackpot view, so only n1 to n6, tirage_du and
     * prochain_tirage are read for it.
     */
    private TextView textView_luckyforlife_n1, textView_luckyforlife_n2, textView_luckyforlife_n3, textView_luckyforlife_n4, textView_luckyforlife_n5, textView_luckyforlife_n6,
            textView_luckyforlife_tirage_du, textView_luckyforlife_prochain_tirage;

    /**
     * The "morning" Pick 3 views are filled from the "kentucky_pick_3_midday" key, and the evening
     * ones from "kentucky_pick_3_evening". Each half has three numbers, a draw date and a next
     * draw.
     */
    private TextView textView_pick3_morning_n1, textView_pick3_morning_n2, textView_pick3_morning_n3, textView_pick3_morning_tirage_du,
            textView_pick3_morning_prochain_tirage, textView_pick3_evening_n1, textView_pick3_evening_n2, textView_pick3_evening_n3, textView_pick3_evening_tirage_du,
            textView_pick3_evening_prochain_tirage;

    /**
     * Pick 4 follows the Pick 3 layout with a fourth number per draw. The morning fields read
     * "kentucky_pick_4_midday" and the evening fields read "kentucky_pick_4_evening".
     */
    private TextView textView_pick4_morning_n1, textView_pick4_morning_n2, textView_pick4_morning_n3, textView_pick4_morning_n4, textView_pick4_morning_tirage_du,
            textView_pick4_morning_prochain_tirage, textView_pick4_evening_n1, textView_pick4_evening_n2, textView_pick4_evening_n3, textView_pick4_evening_n4,
            textView_pick4_evening_tirage_du, textView_pick4_evening_prochain_tirage;

    /**
     * Cash views: five numbers plus draw date and next draw, read from "kentucky_cash".
     */
    private TextView textView_cash_n1, textView_cash_n2, textView_cash_n3, textView_cash_n4, textView_cash_n5, textView_cash_tirage_du, textView_cash_prochain_tirage;

    /**
     * Replaced by a fresh instance on every call to requestNewInterstitial, so it is null until
     * the first interstitial is requested.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Created in onCreate and consulted by every navigation handler before the tap counter is
     * touched.
     */
    InternetCheking internetCheking;
    /**
     * Assigned only inside callAPI. onDestroy calls stop on it, which relies on callAPI having run
     * during onCreate.
     */
    private RequestQueue requestQueue;

    /**
     * Taps that passed the connectivity check since the last interstitial, shared by all eleven
     * navigation handlers. It is reset to 0 when it reaches 4, so it holds 0 to 3 between taps.
     * For example, taps one to three open screens directly, tap four resets it and shows the ad,
     * and tap five leaves it at 1.
     */
    int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before setTextViews, because findViewById searches the
        // inflated view hierarchy and would otherwise return null for every field.
        setContentView(R.layout.activity_main);

        internetCheking = new InternetCheking(this);

        // The views must be bound before the response listener writes to them; any view still null
        // would throw inside the listener's try block.
        setTextViews();

        // The request is started before ad setup, so loading results does not wait on the ads SDK.
        callAPI();

        // The app id comes from a string resource and is passed to the ads SDK before any ad is
        // loaded on this screen.
        MobileAds.initialize(this, getResources().getString(R.string.app_id));

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // On first launch onResume runs right after onCreate, so the banner is requested twice in
        // a row.
        mAdView.loadAd(adRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the banner each time the activity comes back to the foreground, for example
        // after the user returns from a history or prize screen.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatcher threads so no further work from this queue runs after the
        // activity is gone.
        requestQueue.stop();
    }

    /**
     * Shows a loading dialog, then fetches all latest results in one request. The dialog is closed
     * on every outcome: a full success, an exception while reading the JSON, or a Volley error.
     */
    private void callAPI() {
        Message.showLoadingDialog("Loading, Please wait...", this);

        // A GET request that expects a top-level JSON array. Its element 0 must be an object with
        // one array per game key, and element 0 of each of those arrays is the draw shown.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest("http://lottery-api.example/loto_usa_api/Api/getLastKentucky.php",

                new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray jsonArray) {

                        try {
                            // An empty top-level array makes this throw. The catch below then
                            // closes the dialog and shows the exception message.
                            JSONObject lastResults = jsonArray.getJSONObject(0);


                            // Every game repeats this pattern: getJSONArray throws if the key is
                            // missing and getString throws if a field is missing. Because one try
                            // block covers all games, a failure part-way leaves the earlier games
                            // already filled and the later ones unchanged.
                            JSONArray mega_millions_array = lastResults.getJSONArray("mega_millions");
                            textView_mega_millions_n1.setText(mega_millions_array.getJSONObject(0).getString("n1"));
                            textView_mega_millions_n2.setText(mega_millions_array.getJSONObject(0).getString("n2"));
                            textView_mega_millions_n3.setText(mega_millions_array.getJSONObject(0).getString("n3"));
                            textView_mega_millions_n4.setText(mega_millions_array.getJSONObject(0).getString("n4"));
                            textView_mega_millions_n5.setText(mega_millions_array.getJSONObject(0).getString("n5"));
                            textView_mega_millions_n6.setText(mega_millions_array.getJSONObject(0).getString("n6"));
                            textView_mega_millions_n7.setText(mega_millions_array.getJSONObject(0).getString("n7"));
                            textView_mega_millions_jackpot.setText(mega_millions_array.getJSONObject(0).getString("jackpot"));
                            textView_mega_millions_tirage_du.setText(mega_millions_array.getJSONObject(0).getString("tirage_du"));
                            textView_mega_millions_prochain_tirage.setText(mega_millions_array.getJSONObject(0).getString("prochain_tirage"));

                            JSONArray powerball_array = lastResults.getJSONArray("power_ball");
                            textView_powerball_n1.setText(powerball_array.getJSONObject(0).getString("n1"));
                            textView_powerball_n2.setText(powerball_array.getJSONObject(0).getString("n2"));
                            textView_powerball_n3.setText(powerball_array.getJSONObject(0).getString("n3"));
                            textView_powerball_n4.setText(powerball_array.getJSONObject(0).getString("n4"));
                            textView_powerball_n5.setText(powerball_array.getJSONObject(0).getString("n5"));
                            textView_powerball_n6.setText(powerball_array.getJSONObject(0).getString("n6"));
                            textView_powerball_n7.setText(powerball_array.getJSONObject(0).getString("n7"));
                            textView_powerball_jackpot.setText(powerball_array.getJSONObject(0).getString("jackpot"));
                            textView_powerball_tirage_du.setText(powerball_array.getJSONObject(0).getString("tirage_du"));
                            textView_powerball_prochain_tirage.setText(powerball_array.getJSONObject(0).getString("prochain_tirage"));

                            JSONArray luckyforlife_array = lastResults.getJSONArray("lucky_for_life");
                            textView_luckyforlife_n1.setText(luckyforlife_array.getJSONObject(0).getString("n1"));
                            textView_luckyforlife_n2.setText(luckyforlife_array.getJSONObject(0).getString("n2"));
                            textView_luckyforlife_n3.setText(luckyforlife_array.getJSONObject(0).getString("n3"));
                            textView_luckyforlife_n4.setText(luckyforlife_array.getJSONObject(0).getString("n4"));
                            textView_luckyforlife_n5.setText(luckyforlife_array.getJSONObject(0).getString("n5"));
                            textView_luckyforlife_n6.setText(luckyforlife_array.getJSONObject(0).getString("n6"));
                            textView_luckyforlife_tirage_du.setText(luckyforlife_array.getJSONObject(0).getString("tirage_du"));
                            textView_luckyforlife_prochain_tirage.setText(luckyforlife_array.getJSONObject(0).getString("prochain_tirage"));

                            // The midday key feeds the views named morning; the naming differs but
                            // the mapping is deliberate in this code.
                            JSONArray pick3_morning_array = lastResults.getJSONArray("kentucky_pick_3_midday");
                            textView_pick3_morning_n1.setText(pick3_morning_array.getJSONObject(0).getString("n1"));
                            textView_pick3_morning_n2.setText(pick3_morning_array.getJSONObject(0).getString("n2"));
                            textView_pick3_morning_n3.setText(pick3_morning_array.getJSONObject(0).getString("n3"));
                            textView_pick3_morning_tirage_du.setText(pick3_morning_array.getJSONObject(0).getString("tirage_du"));
                            textView_pick3_morning_prochain_tirage.setText(pick3_morning_array.getJSONObject(0).getString("prochain_tirage"));

                            JSONArray pick3_evening_array = lastResults.getJSONArray("kentucky_pick_3_evening");
                            textView_pick3_evening_n1.setText(pick3_evening_array.getJSONObject(0).getString("n1"));
                            textView_pick3_evening_n2.setText(pick3_evening_array.getJSONObject(0).getString("n2"));
                            textView_pick3_evening_n3.setText(pick3_evening_array.getJSONObject(0).getString("n3"));
                            textView_pick3_evening_tirage_du.setText(pick3_evening_array.getJSONObject(0).getString("tirage_du"));
                            textView_pick3_evening_prochain_tirage.setText(pick3_evening_array.getJSONObject(0).getString("prochain_tirage"));

                            JSONArray pick4_morning_array = lastResults.getJSONArray("kentucky_pick_4_midday");
                            textView_pick4_morning_n1.setText(pick4_morning_array.getJSONObject(0).getString("n1"));
                            textView_pick4_morning_n2.setText(pick4_morning_array.getJSONObject(0).getString("n2"));
                            textView_pick4_morning_n3.setText(pick4_morning_array.getJSONObject(0).getString("n3"));
                            textView_pick4_morning_n4.setText(pick4_morning_array.getJSONObject(0).getString("n4"));
                            textView_pick4_morning_tirage_du.setText(pick4_morning_array.getJSONObject(0).getString("tirage_du"));
                            textView_pick4_morning_prochain_tirage.setText(pick4_morning_array.getJSONObject(0).getString("prochain_tirage"));

                            JSONArray pick4_evening_array = lastResults.getJSONArray("kentucky_pick_4_evening");
                            textView_pick4_evening_n1.setText(pick4_evening_array.getJSONObject(0).getString("n1"));
                            textView_pick4_evening_n2.setText(pick4_evening_array.getJSONObject(0).getString("n2"));
                            textView_pick4_evening_n3.setText(pick4_evening_array.getJSONObject(0).getString("n3"));
                            textView_pick4_evening_n4.setText(pick4_evening_array.getJSONObject(0).getString("n4"));
                            textView_pick4_evening_tirage_du.setText(pick4_evening_array.getJSONObject(0).getString("tirage_du"));
                            textView_pick4_evening_prochain_tirage.setText(pick4_evening_array.getJSONObject(0).getString("prochain_tirage"));

                            // Cash is the last group read, so a missing key anywhere above means
                            // it is never updated.
                            JSONArray cash_array = lastResults.getJSONArray("kentucky_cash");
                            textView_cash_n1.setText(cash_array.getJSONObject(0).getString("n1"));
                            textView_cash_n2.setText(cash_array.getJSONObject(0).getString("n2"));
                            textView_cash_n3.setText(cash_array.getJSONObject(0).getString("n3"));
                            textView_cash_n4.setText(cash_array.getJSONObject(0).getString("n4"));
                            textView_cash_n5.setText(cash_array.getJSONObject(0).getString("n5"));
                            textView_cash_tirage_du.setText(cash_array.getJSONObject(0).getString("tirage_du"));
                            textView_cash_prochain_tirage.setText(cash_array.getJSONObject(0).getString("prochain_tirage"));


                            // Reached only after every view has been set, so the dialog stays up
                            // for the whole copy.
                            Message.closeDialog();
                        } catch (Exception ex) {
                            // Catches any Exception, not only JSON errors. A null view or any
                            // other runtime failure in the listener also ends here and shows its
                            // message.
                            Message.closeDialog();
                            Message.showErrorDialog(ex.getMessage(), MainActivity.this);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley routes network failures, HTTP errors and bodies that do not parse
                        // as a JSON array here. All of them show the same generic connectivity
                        // message, not the underlying error.
                        Message.closeDialog();
                        Message.showErrorDialog(getString(R.string.internet_error), MainActivity.this);
                    }
                });

        // A new queue is created on each call to callAPI, and stopped when the activity is destroyed.
        requestQueue = Volley.newRequestQueue(this);
        // Adding the request starts it asynchronously. Volley delivers both listeners on the main
        // thread, so they can touch the views directly.
        requestQueue.add(jsonArrayRequest);
    }

    /**
     * Binds each field to its layout id; the prochain_tirage fields use the *_nextdraw ids. If an
     * id is missing from activity_main, findViewById returns null, and the failure only shows
     * later inside the response listener.
     */
    private void setTextViews() {

        textView_mega_millions_n1 = (TextView) findViewById(R.id.txt_megamillions_n1);
        textView_mega_millions_n2 = (TextView) findViewById(R.id.txt_megamillions_n2);
        textView_mega_millions_n3 = (TextView) findViewById(R.id.txt_megamillions_n3);
        textView_mega_millions_n4 = (TextView) findViewById(R.id.txt_megamillions_n4);
        textView_mega_millions_n5 = (TextView) findViewById(R.id.txt_megamillions_n5);
        textView_mega_millions_n6 = (TextView) findViewById(R.id.txt_megamillions_n6);
        textView_mega_millions_n7 = (TextView) findViewById(R.id.txt_megamillions_n7);
        textView_mega_millions_jackpot = (TextView) findViewById(R.id.txt_megamillions_jackpot);
        textView_mega_millions_tirage_du = (TextView) findViewById(R.id.txt_megamillions_tirage_du);
        textView_mega_millions_prochain_tirage = (TextView) findViewById(R.id.txt_megamillions_nextdraw);

        textView_powerball_n1 = (TextView) findViewById(R.id.txt_powerball_n1);
        textView_powerball_n2 = (TextView) findViewById(R.id.txt_powerball_n2);
        textView_powerball_n3 = (TextView) findViewById(R.id.txt_powerball_n3);
        textView_powerball_n4 = (TextView) findViewById(R.id.txt_powerball_n4);
        textView_powerball_n5 = (TextView) findViewById(R.id.txt_powerball_n5);
        textView_powerball_n6 = (TextView) findViewById(R.id.txt_powerball_n6);
        textView_powerball_n7 = (TextView) findViewById(R.id.txt_powerball_n7);
        textView_powerball_jackpot = (TextView) findViewById(R.id.txt_powerball_jackpot);
        textView_powerball_tirage_du = (TextView) findViewById(R.id.txt_powerball_tirage_du);
        textView_powerball_prochain_tirage = (TextView) findViewById(R.id.txt_powerball_nextdraw);

        textView_luckyforlife_n1 = (TextView) findViewById(R.id.txt_luckyforlife_n1);
        textView_luckyforlife_n2 = (TextView) findViewById(R.id.txt_luckyforlife_n2);
        textView_luckyforlife_n3 = (TextView) findViewById(R.id.txt_luckyforlife_n3);
        textView_luckyforlife_n4 = (TextView) findViewById(R.id.txt_luckyforlife_n4);
        textView_luckyforlife_n5 = (TextView) findViewById(R.id.txt_luckyforlife_n5);
        textView_luckyforlife_n6 = (TextView) findViewById(R.id.txt_luckyforlife_n6);
        textView_luckyforlife_tirage_du = (TextView) findViewById(R.id.txt_luckyforlife_tirage_du);
        textView_luckyforlife_prochain_tirage = (TextView) findViewById(R.id.txt_luckyforlife_nextdraw);

        textView_cash_n1 = (TextView) findViewById(R.id.txt_cash_n1);
        textView_cash_n2 = (TextView) findViewById(R.id.txt_cash_n2);
        textView_cash_n3 = (TextView) findViewById(R.id.txt_cash_n3);
        textView_cash_n4 = (TextView) findViewById(R.id.txt_cash_n4);
        textView_cash_n5 = (TextView) findViewById(R.id.txt_cash_n5);
        textView_cash_tirage_du = (TextView) findViewById(R.id.txt_cash_tirage_du);
        textView_cash_prochain_tirage = (TextView) findViewById(R.id.txt_cash_nextdraw);

        textView_pick3_morning_n1 = (TextView) findViewById(R.id.txt_pick3_morning_n1);
        textView_pick3_morning_n2 = (TextView) findViewById(R.id.txt_pick3_morning_n2);
        textView_pick3_morning_n3 = (TextView) findViewById(R.id.txt_pick3_morning_n3);
        textView_pick3_morning_tirage_du = (TextView) findViewById(R.id.txt_pick3_morning_tirage_du);
        textView_pick3_morning_prochain_tirage = (TextView) findViewById(R.id.txt_pick3_morning_nextdraw);

        textView_pick3_evening_n1 = (TextView) findViewById(R.id.txt_pick3_evening_n1);
        textView_pick3_evening_n2 = (TextView) findViewById(R.id.txt_pick3_evening_n2);
        textView_pick3_evening_n3 = (TextView) findViewById(R.id.txt_pick3_evening_n3);
        textView_pick3_evening_tirage_du = (TextView) findViewById(R.id.txt_pick3_evening_tirage_du);
        textView_pick3_evening_prochain_tirage = (TextView) findViewById(R.id.txt_pick3_evening_nextdraw);

        textView_pick4_morning_n1 = (TextView) findViewById(R.id.txt_pick4_morning_n1);
        textView_pick4_morning_n2 = (TextView) findViewById(R.id.txt_pick4_morning_n2);
        textView_pick4_morning_n3 = (TextView) findViewById(R.id.txt_pick4_morning_n3);
        textView_pick4_morning_n4 = (TextView) findViewById(R.id.txt_pick4_morning_n4);
        textView_pick4_morning_tirage_du = (TextView) findViewById(R.id.txt_pick4_morning_tirage_du);
        textView_pick4_morning_prochain_tirage = (TextView) findViewById(R.id.txt_pick4_morning_nextdraw);

        textView_pick4_evening_n1 = (TextView) findViewById(R.id.txt_pick4_evening_n1);
        textView_pick4_evening_n2 = (TextView) findViewById(R.id.txt_pick4_evening_n2);
        textView_pick4_evening_n3 = (TextView) findViewById(R.id.txt_pick4_evening_n3);
        textView_pick4_evening_n4 = (TextView) findViewById(R.id.txt_pick4_evening_n4);
        textView_pick4_evening_tirage_du = (TextView) findViewById(R.id.txt_pick4_evening_tirage_du);
        textView_pick4_evening_prochain_tirage = (TextView) findViewById(R.id.txt_pick4_evening_nextdraw);
    }

    /**
     * Opens the Mega Millions history screen. When offline it shows a warning and returns before
     * incrementing count, so a refused tap never moves the user closer to an interstitial.
     */
    public void historiqueMegaMillions(View v) {
        if (!internetCheking.isInternetAvailable()) {
            Message.showWarningDialog(getResources().getString(R.string.internet_checking), this);
            return;
        }

        count++;
        // Only an exact match with 4 triggers the ad. Because the counter is reset right away, the
        // check stays correct across all handlers that share it.
        if (count == 4) {
            count = 0;
            // The target screen is not started here; the ad listener in showInterstitial opens it
            // after the ad closes or fails to load.
            showInterstitial(this, Mega_millionsHistoriqueActivity.class);
        } else {
            Intent intent = new Intent(this, Mega_millionsHistoriqueActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Same connectivity gate and shared counter as historiqueMegaMillions; the target is the Mega
     * Millions prize screen.
     */
    public void prizeMegaMillions(View v) {
        if (!internetCheking.isInternetAvailable()) {
            Message.showWarningDialog(getResources().getString(R.string.internet_checking), this);
            return;
        }

        count++;
        if (count == 4) {
            count = 0;
            showInterstitial(this, Mega_millionsPrizeActivity.class);
        } else {
            Intent intent = new Intent(this, Mega_millionsPrizeActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Same gate and counter; the target is the Powerball history screen.
     */
    public void historiquePowerball(View v) {
        if (!internetCheking.isInternetAvailable()) {
            Message.showWarningDialog(getResources().getString(R.string.internet_checking), this);
            return;
        }

        count++;
        if (count == 4) {
            count = 0;
            showInterstitial(this, Power_ballHistoriqueActivity.class);
        } else {
            Intent intent = new Intent(this, Power_ballHistoriqueActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Same gate and counter; the target is the Powerball prize screen.
     */
    public void prizePowerball(View v) {
        if (!internetCheking.isInternetAvailable()) {
            Message.showWarningDialog(getResources().getString(R.string.internet_checking), this);
            return;
        }

        count++;
        if (count == 4) {
            count = 0;
            showInterstitial(this, Power_ballPrizeActivity.class);
        } else {
            Intent intent = new Intent(this, Power_ballPrizeActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Same gate and counter; the target is the Lucky for Life history screen.
     */
    public void historiqueLuckyforlife(View v) {
        if (!internetCheking.isInternetAvailable()) {
            Message.showWarningDialog(getResources().getString(R.string.internet_checking), this);
            return;
        }

        count++;
        if (count == 4) {
            count = 0;
            showInterstitial(this, LuckyforlifeHitoriqueActivity.class);
        } else {
            Intent intent = new Intent(this, LuckyforlifeHitoriqueActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Same gate and counter; the target is the Lucky for Life prize screen.
     */
    public void prizeLuckyforlife(View v) {
        if (!internetCheking.isInternetAvailable()) {
            Message.showWarningDialog(getResources().getString(R.string.internet_checking), this);
            return;
        }

        count++;
        if (count == 4) {
            count = 0;
            showInterstitial(this, LuckyforlifePrizeActivity.class);
        } else {
            Intent intent = new Intent(this, LuckyforlifePrizeActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Same gate and counter; the target is the Cash history screen.
     */
    public void historiqueCash(View v) {
        if (!internetCheking.isInternetAvailable()) {
            Message.showWarningDialog(getResources().getString(R.string.internet_checking), this);
            return;
        }

        count++;
        if (count == 4) {
            count = 0;
            showInterstitial(this, CashHitoriqueActivity.class);
        } else {
            Intent intent = new Intent(this, CashHitoriqueActivity.class);
            startActivity(intent);
        }

    }

    /**
     * Same gate and counter; this morning handler opens the Pick 3 midday history screen, matching
     * the midday data shown in the morning views.
     */
    public void historiquePick3_morning(View v) {
        if (!internetCheking.isInternetAvailable()) {
            Message.showWarningDialog(getResources().getString(R.string.internet_checking), this);
            return;
        }

        count++;
        if (count == 4) {
            count = 0;
            showInterstitial(this, Pick3MiddayHitoriqueActivity.class);
        } else {
            Intent intent = new Intent(this, Pick3MiddayHitoriqueActivity.class);
            startActivity(intent);
        }

    }

    /**
     * Same gate and counter; the target is the Pick 3 evening history screen.
     */
    public void historiquePick3_evening(View v) {
        if (!internetCheking.isInternetAvailable()) {
            Message.showWarningDialog(getResources().getString(R.string.internet_checking), this);
            return;
        }

        count++;
        if (count == 4) {
            count = 0;
            showInterstitial(this, Pick3EveningHitoriqueActivity.class);
        } else {
            Intent intent = new Intent(this, Pick3EveningHitoriqueActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Same gate and counter; this morning handler opens the Pick 4 midday history screen.
     */
    public void historiquePick4_morning(View v) {
        if (!internetCheking.isInternetAvailable()) {
            Message.showWarningDialog(getResources().getString(R.string.internet_checking), this);
            return;
        }

        count++;
        if (count == 4) {
            count = 0;
            showInterstitial(this, Pick4MiddayHitoriqueActivity.class);
        } else {
            Intent intent = new Intent(this, Pick4MiddayHitoriqueActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Same gate and counter; the target is the Pick 4 evening history screen.
     */
    public void historiquePick4_evening(View v) {
        if (!internetCheking.isInternetAvailable()) {
            Message.showWarningDialog(getResources().getString(R.string.internet_checking), this);
            return;
        }

        count++;
        if (count == 4) {
            count = 0;
            showInterstitial(this, Pick4EveningHitoriqueActivity.class);
        } else {
            Intent intent = new Intent(this, Pick4EveningHitoriqueActivity.class);
            startActivity(intent);
        }
    }

    // prepare and show the advertisement
    private void showInterstitial(final Activity activityFrom, final Class activityTo) {

        // prepare the advertisement
        requestNewInterstitial();
        // show the advertisement
        mInterstitialAd.setAdListener(new AdListener() {
            // Runs once the load started in requestNewInterstitial succeeds. If the ad cannot be
            // shown, the else branch still takes the user to the requested screen, so the tap is
            // never lost.
            @Override
            public void onAdLoaded() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {

                    // if ad wasn't loaded call the activity
                    Intent intent = new Intent(activityFrom, activityTo);
                    startActivity(intent);
                }
            }

            // When the ad is shown, the target screen opens only after the user dismisses it, so
            // navigation waits on the ad.
            @Override
            public void onAdClosed() {
                // after the ad was closed call the activity
                Intent intent = new Intent(activityFrom, activityTo);
                startActivity(intent);
            }

            // No ad to show (no fill or network failure): the requested screen is opened anyway.
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The error code is not inspected; every failure reason leads to the same direct
                // navigation.
                Intent intent = new Intent(activityFrom, activityTo);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds a new InterstitialAd on every call, so each fourth tap triggers a fresh network load.
     * The listener attached in showInterstitial belongs to this new instance only.
     */
    private void requestNewInterstitial() {
        // prepare the advertisement
        mInterstitialAd = new InterstitialAd(this);
        // The ad unit id comes from a string resource. It has to be set on the instance before
        // loadAd is called.
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // load the advertisement
        mInterstitialAd.loadAd(adRequest);
    }

}
