/*
 * onCreate opens a loading dialog and queues one Volley request for the endpoint name given at
 * construction, then sets up the vertical list and the banner ad. The reply is handled on the main
 * thread once onCreate has returned. Every object in the JSON array becomes a Pick4 row appended
 * to Pick4s in the order received, and a new RVAdapter over that list is attached. A failed
 * connection, a non-array body or a missing key closes the dialog and shows the internet error
 * dialog. The queue is stopped in onDestroy, and the up arrow closes the screen.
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
import com.evsavia.lottery.Models.Pick4;
import com.evsavia.lottery.R;
import com.evsavia.lottery.Utils.Message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Lists past Pick 4 midday draws fetched as a JSON array, with a banner ad at the bottom. The
 * evening screen is this one with its own title and request.
 */
public class Pick4MiddayHitoriqueActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Rows on screen; the adapter holds this list itself rather than a copy, so changes here show
     * through it.
     */
    List<Pick4> Pick4s;
    RVAdapter rva;
    /**
     * Row being filled inside onResponse; after a load it still points at the last row added.
     */
    private Pick4 Pick4;
    private final String title;
    /**
     * Endpoint name appended to the fixed base path of the request URL.
     */
    private final String api;
    /**
     * Set in callAPI, which onCreate always calls, so onDestroy finds it non-null.
     */
    private RequestQueue requestQueue;

    /**
     * Android instantiates activities through this no-argument constructor; it supplies the midday
     * title and endpoint name.
     */
    public Pick4MiddayHitoriqueActivity() {
        this("Pick 4 Midday - Past Results", "getAllKentucky_pick_4_midday");
    }

    /**
     * Lets a subclass swap only the title and endpoint name while inheriting all loading and
     * display code.
     */
    protected Pick4MiddayHitoriqueActivity(String title, String api) {
        this.title = title;
        this.api = api;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historique);
        this.setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Pick4s = new ArrayList<Pick4>();
        // recyclerView is still unset here, which is fine: Volley posts the reply to the main
        // thread, so it runs only after onCreate returns.
        callAPI();

        recyclerView = (RecyclerView) findViewById(R.id.rv);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);

        // The layout must have a view with id adView; MobileAds gets the app id string resource
        // before the banner loads.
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
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest("http://lottery-api.example/loto_usa_api/Api/" + api, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    // Clears earlier rows so the reply replaces the list instead of adding to it.
                    Pick4s.clear();
                    // Rows keep the server's order, with no sorting, so index 0 is the top card;
                    // an empty array just leaves the list blank and closes the dialog.
                    for (int i = 0; i < response.length(); i++) {
                        Pick4 = new Pick4();
                        // getString throws JSONException when a key such as n4 is missing; the
                        // catch then runs and the partly filled list is never attached.
                        Pick4.setN1(response.getJSONObject(i).getString("n1"));
                        Pick4.setN2(response.getJSONObject(i).getString("n2"));
                        Pick4.setN3(response.getJSONObject(i).getString("n3"));
                        Pick4.setN4(response.getJSONObject(i).getString("n4"));
                        Pick4.setTirage_du(response.getJSONObject(i).getString("tirage_du"));
                        Pick4s.add(Pick4);
                    }
                    rva = new RVAdapter(Pick4s);
                    recyclerView.setAdapter(rva);
                    Message.closeDialog();
                } catch (Exception e) {
                    Message.closeDialog();
                    Message.showErrorDialog(getString(R.string.internet_error),Pick4MiddayHitoriqueActivity.this);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley calls this for connection failures, non-2xx statuses and bodies that are
                // not a JSON array, such as a 500 with "{}".
                Message.closeDialog();
                Message.showErrorDialog(getString(R.string.internet_error),Pick4MiddayHitoriqueActivity.this);
            }
        });
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(jsonArrayRequest);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the dispatcher threads of the queue built in callAPI.
        requestQueue.stop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The up arrow turned on in onCreate comes through as android.R.id.home and finishes
            // the screen; true reports it handled.
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Binds one Pick 4 draw per card, four numbers plus the draw date.
     */
    public class RVAdapter extends RecyclerView.Adapter<RVAdapter.LotoViewHolder> {

        List<Pick4> Pick4List;

        RVAdapter(List<Pick4> Pick4s) {
            this.Pick4List = Pick4s;
        }

        @Override
        public LotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // attachToRoot is false so the card gets the parent's layout params while RecyclerView
            // does the attaching.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pick4_cardview_item, viewGroup, false);
            return new LotoViewHolder(v);
        }

        @Override
        public void onBindViewHolder(LotoViewHolder holder, int i) {
            // Position i reads the list directly, so cards follow list order and show the strings
            // exactly as received.
            holder.txtTirageDu.setText(Pick4List.get(i).getTirage_du());
            holder.txtN1.setText(Pick4List.get(i).getN1());
            holder.txtN2.setText(Pick4List.get(i).getN2());
            holder.txtN3.setText(Pick4List.get(i).getN3());
            holder.txtN4.setText(Pick4List.get(i).getN4());
        }

        @Override
        public int getItemCount() {
            // Zero after an empty reply, which leaves the screen blank without a message.
            return Pick4List.size();
        }

        /**
         * Holds the card's text views found once at inflation, so rebinding a recycled card only
         * sets text.
         */
        public class LotoViewHolder extends RecyclerView.ViewHolder {
            TextView txtTirageDu;
            TextView txtN1;
            TextView txtN2;
            TextView txtN3;
            TextView txtN4;
            CardView cv;

            LotoViewHolder(View itemView) {
                super(itemView);
                cv = (CardView) itemView.findViewById(R.id.cv);
                txtTirageDu = (TextView) itemView.findViewById(R.id.txt_pick4_tirage_du);
                txtN1 = (TextView) itemView.findViewById(R.id.txt_pick4_n1);
                txtN2 = (TextView) itemView.findViewById(R.id.txt_pick4_n2);
                txtN3 = (TextView) itemView.findViewById(R.id.txt_pick4_n3);
                txtN4 = (TextView) itemView.findViewById(R.id.txt_pick4_n4);
            }
        }
    }
}
