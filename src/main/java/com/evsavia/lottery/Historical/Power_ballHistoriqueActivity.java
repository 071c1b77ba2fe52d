/*
 * onCreate shows a loading dialog and queues one Volley request whose endpoint is fixed in the
 * URL, then sets up a vertical list and the banner ad. Unlike the Pick screens, the title and
 * endpoint are literals here, with no constructor to vary them. When the JSON array arrives on the
 * main thread, each object becomes a Power_ball row with seven numbers and a date, appended in
 * server order, and a new RVAdapter over that list is attached. Any network error, non-array body
 * or missing key closes the dialog and shows the internet error dialog. onDestroy stops the
 * request queue, and the up arrow finishes the screen.
 */
package com.evsavia.lottery.Historical;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.evsavia.lottery.Models.Power_ball;
import com.evsavia.lottery.R;
import com.evsavia.lottery.Utils.Message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Lists past Powerball draws fetched as a JSON array, with a banner ad at the bottom.
 */
public class Power_ballHistoriqueActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Rows on screen; RVAdapter keeps this same list rather than a copy, so clearing it also
     * empties the adapter.
     */
    List<Power_ball> Power_balls;
    RVAdapter rva;
    /**
     * Row being filled inside onResponse; after a load it still points at the last row added.
     */
    private Power_ball Power_ball;
    /**
     * Built in callAPI, which onCreate always calls, so onDestroy can stop it without a null
     * check.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historique);
        this.setTitle("Powerball - Past Results");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Power_balls = new ArrayList<Power_ball>();
        // The request goes out before recyclerView is found; this works because Volley delivers
        // the reply on the main thread, after onCreate returns.
        callAPI();

        recyclerView = (RecyclerView) findViewById(R.id.rv);
        // The list view's own size does not depend on how many cards the adapter holds.
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);

        // The layout must include a view with id adView; MobileAds is initialized with the app id
        // string resource before the banner loads.
        MobileAds.initialize(this, getResources().getString(R.string.app_id));
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Shows a loading dialog that is closed on every outcome: success, parse failure or network
     * error.
     */
    private void callAPI() {
        Message.showLoadingDialog("Loading, Please wait...", this);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest("http://lottery-api.example/loto_usa_api/Api/getAllPower_ball", new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    // Drops old rows so the reply replaces the list rather than adding to it.
                    Power_balls.clear();
                    // One row per array element, kept in server order with no sorting: element 0
                    // becomes the top card. An empty array shows nothing and only closes the
                    // dialog.
                    for (int i = 0; i < response.length(); i++) {
                        Power_ball = new Power_ball();
                        // Every key from n1 to n7 and tirage_du must be present; getString throws
                        // JSONException on a missing one, and the catch runs with the partial list
                        // never attached.
                        Power_ball.setN1(response.getJSONObject(i).getString("n1"));
                        Power_ball.setN2(response.getJSONObject(i).getString("n2"));
                        Power_ball.setN3(response.getJSONObject(i).getString("n3"));
                        Power_ball.setN4(response.getJSONObject(i).getString("n4"));
                        Power_ball.setN5(response.getJSONObject(i).getString("n5"));
                        Power_ball.setN6(response.getJSONObject(i).getString("n6"));
                        Power_ball.setN7(response.getJSONObject(i).getString("n7"));
                        Power_ball.setTirage_du(response.getJSONObject(i).getString("tirage_du"));
                        Power_balls.add(Power_ball);
                    }
                    // A fresh adapter over the same list is attached on each successful reply.
                    rva = new RVAdapter(Power_balls);
                    recyclerView.setAdapter(rva);
                    Message.closeDialog();
                } catch (Exception e) {
                    Message.closeDialog();
                    Message.showErrorDialog(getString(R.string.internet_error),Power_ballHistoriqueActivity.this);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley calls this on connection failures, on non-2xx statuses and when the body
                // cannot be read as a JSON array, so a 500 carrying "{}" also lands here.
                Message.closeDialog();
                Message.showErrorDialog(getString(R.string.internet_error),Power_ballHistoriqueActivity.this);
            }
        });
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(jsonArrayRequest);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the dispatcher threads of the queue created in callAPI.
        requestQueue.stop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The up arrow enabled in onCreate arrives as android.R.id.home and closes the screen;
            // returning true marks it handled, while other items go to the superclass.
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Binds one Powerball draw per card, seven numbers plus the draw date.
     */
    public class RVAdapter extends RecyclerView.Adapter<RVAdapter.LotoViewHolder> {

        List<Power_ball> Power_ballList;

        RVAdapter(List<Power_ball> Power_balls) {
            this.Power_ballList = Power_balls;
        }

        @Override
        public LotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflating with the parent and attachToRoot false gives the card the parent's layout
            // params while leaving the attaching to RecyclerView.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.power_ball_cardview_item, viewGroup, false);
            return new LotoViewHolder(v);
        }

        @Override
        public void onBindViewHolder(LotoViewHolder holder, int i) {
            // Position i indexes the list directly, so card order is list order and each field
            // appears as the raw string received.
            holder.txtTirageDu.setText(Power_ballList.get(i).getTirage_du());
            holder.txtN1.setText(Power_ballList.get(i).getN1());
            holder.txtN2.setText(Power_ballList.get(i).getN2());
            holder.txtN3.setText(Power_ballList.get(i).getN3());
            holder.txtN4.setText(Power_ballList.get(i).getN4());
            holder.txtN5.setText(Power_ballList.get(i).getN5());
            holder.txtN6.setText(Power_ballList.get(i).getN6());
            holder.txtN7.setText(Power_ballList.get(i).getN7());
        }

        @Override
        public int getItemCount() {
            // Zero after an empty reply, leaving the list blank without a message.
            return Power_ballList.size();
        }

        /**
         * Finds the date view and seven number views once per inflated card, so rebinding a
         * recycled card only sets text.
         */
        public class LotoViewHolder extends RecyclerView.ViewHolder {
            TextView txtTirageDu;
            TextView txtN1;
            TextView txtN2;
            TextView txtN3;
            TextView txtN4;
            TextView txtN5;
            TextView txtN6;
            TextView txtN7;
            CardView cv;

            LotoViewHolder(View itemView) {
                super(itemView);
                cv = (CardView) itemView.findViewById(R.id.cv);
                txtTirageDu = (TextView) itemView.findViewById(R.id.txt_powerball_tirage_du);
                txtN1 = (TextView) itemView.findViewById(R.id.txt_powerball_n1);
                txtN2 = (TextView) itemView.findViewById(R.id.txt_powerball_n2);
                txtN3 = (TextView) itemView.findViewById(R.id.txt_powerball_n3);
                txtN4 = (TextView) itemView.findViewById(R.id.txt_powerball_n4);
                txtN5 = (TextView) itemView.findViewById(R.id.txt_powerball_n5);
                txtN6 = (TextView) itemView.findViewById(R.id.txt_powerball_n6);
                txtN7 = (TextView) itemView.findViewById(R.id.txt_powerball_n7);
            }
        }
    }
}
