/*
 * Loads the full history of Lucky For Life draws from a remote JSON endpoint and lists them as
 * cards, each showing a draw date and six numbers, above a banner ad. onCreate opens a loading
 * dialog and queues the request through callAPI before configuring the RecyclerView. The success
 * callback rebuilds the shared Luckyforlifes list, binds a fresh RVAdapter to it and dismisses the
 * dialog. Transport errors and malformed JSON both lead to the dialog closing and an internet
 * error message. onDestroy stops the queue that callAPI created.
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
import com.evsavia.lottery.Models.Luckyforlife;
import com.evsavia.lottery.R;
import com.evsavia.lottery.Utils.Message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class LuckyforlifeHitoriqueActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * The list the adapter displays. It is emptied and refilled on every successful response, and
     * the adapter holds this exact reference.
     */
    List<Luckyforlife> Luckyforlifes;
    RVAdapter rva;
    /**
     * The draw being parsed; a new object is created on each loop pass, so each list entry is its
     * own instance.
     */
    private Luckyforlife luckyforlife;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luckyforlife_hitorique);
        this.setTitle("LuckyForLife - Past Results");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Luckyforlifes = new ArrayList<Luckyforlife>();
        // Queued before recyclerView is assigned below. Volley posts results to the main thread,
        // so the callback runs only after onCreate has finished and the field is set.
        callAPI();

        recyclerView = (RecyclerView) findViewById(R.id.rv);
        // Item changes will not alter the RecyclerView's own bounds, which lets it avoid a full
        // layout pass.
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);

        MobileAds.initialize(this, getResources().getString(R.string.app_id));
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void callAPI() {
        // Closed by whichever callback runs, whether the request succeeds or fails.
        Message.showLoadingDialog("Loading, Please wait...", this);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest("http://lottery-api.example/loto_usa_api/Api/getAllLucky_for_life", new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    // Emptying the list before parsing keeps a second delivery from doubling the
                    // entries.
                    Luckyforlifes.clear();
                    for (int i = 0; i < response.length(); i++) {
                        luckyforlife = new Luckyforlife();
                        // A missing key makes getString throw, sending control to the catch block
                        // with no list shown. Numbers are kept as the strings the server returned.
                        luckyforlife.setN1(response.getJSONObject(i).getString("n1"));
                        luckyforlife.setN2(response.getJSONObject(i).getString("n2"));
                        luckyforlife.setN3(response.getJSONObject(i).getString("n3"));
                        luckyforlife.setN4(response.getJSONObject(i).getString("n4"));
                        luckyforlife.setN5(response.getJSONObject(i).getString("n5"));
                        // Sixth value of the draw, read the same way as the five before it.
                        luckyforlife.setN6(response.getJSONObject(i).getString("n6"));
                        luckyforlife.setTirage_du(response.getJSONObject(i).getString("tirage_du"));
                        Luckyforlifes.add(luckyforlife);
                    }
                    // Built again for every response over the same list; if the array is empty, no
                    // cards appear.
                    rva = new RVAdapter(Luckyforlifes);
                    recyclerView.setAdapter(rva);
                    Message.closeDialog();
                } catch (Exception e) {
                    Message.closeDialog();
                    Message.showErrorDialog(getString(R.string.internet_error),LuckyforlifeHitoriqueActivity.this);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Message.closeDialog();
                Message.showErrorDialog(getString(R.string.internet_error),LuckyforlifeHitoriqueActivity.this);
            }
        });
        // Each call makes its own queue and keeps it in the field for onDestroy.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(jsonArrayRequest);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Halts the queue's dispatchers. The field is non-null because onCreate always runs
        // callAPI first.
        requestQueue.stop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the Up arrow turned on in onCreate. It closes this screen and
        // reports the event consumed; any other item is passed to the superclass.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Maps each draw in the activity's list to a card. The list is read directly, so its current
     * size is the number of rows.
     */
    public class RVAdapter extends RecyclerView.Adapter<RVAdapter.LotoViewHolder> {

        List<Luckyforlife> LuckyforlifeList;

        RVAdapter(List<Luckyforlife> Luckyforlifes) {
            this.LuckyforlifeList = Luckyforlifes;
        }

        @Override
        public LotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.luckyforlife_cardview_item, viewGroup, false);
            return new LotoViewHolder(v);
        }

        @Override
        public void onBindViewHolder(LotoViewHolder holder, int i) {
            holder.txtTirageDu.setText(LuckyforlifeList.get(i).getTirage_du());
            holder.txtN1.setText(LuckyforlifeList.get(i).getN1());
            holder.txtN2.setText(LuckyforlifeList.get(i).getN2());
            holder.txtN3.setText(LuckyforlifeList.get(i).getN3());
            holder.txtN4.setText(LuckyforlifeList.get(i).getN4());
            holder.txtN5.setText(LuckyforlifeList.get(i).getN5());
            holder.txtN6.setText(LuckyforlifeList.get(i).getN6());


        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public int getItemCount() {
            return LuckyforlifeList.size();
        }

        /**
         * Stores the seven text views and the card, found once per inflated row, so rebinding a
         * recycled row skips the lookups.
         */
        public class LotoViewHolder extends RecyclerView.ViewHolder {
            TextView txtTirageDu;
            TextView txtN1;
            TextView txtN2;
            TextView txtN3;
            TextView txtN4;
            TextView txtN5;
            TextView txtN6;
            CardView cv;

            LotoViewHolder(View itemView) {
                super(itemView);
                cv = (CardView) itemView.findViewById(R.id.cv);
                txtTirageDu = (TextView) itemView.findViewById(R.id.txt_luckyforlife_tirage_du);
                txtN1 = (TextView) itemView.findViewById(R.id.txt_luckyforlife_n1);
                txtN2 = (TextView) itemView.findViewById(R.id.txt_luckyforlife_n2);
                txtN3 = (TextView) itemView.findViewById(R.id.txt_luckyforlife_n3);
                txtN4 = (TextView) itemView.findViewById(R.id.txt_luckyforlife_n4);
                txtN5 = (TextView) itemView.findViewById(R.id.txt_luckyforlife_n5);
                txtN6 = (TextView) itemView.findViewById(R.id.txt_luckyforlife_n6);

            }
        }
    }
}
