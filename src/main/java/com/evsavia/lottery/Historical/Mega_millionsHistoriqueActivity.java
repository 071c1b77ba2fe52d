/*
 * Retrieves the complete Mega Millions draw history from a remote JSON endpoint and presents each
 * draw as a card with its date and seven numbers. A banner ad is requested in onCreate and again
 * in each onResume. onCreate raises a loading dialog and queues the request via callAPI, then
 * prepares the RecyclerView. On success the shared Mega_millionss list is rebuilt, a new RVAdapter
 * is attached and the dialog is dismissed. A failed request or unparsable JSON closes the dialog
 * and shows an internet error. The queue callAPI builds is stopped in onDestroy.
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
import com.evsavia.lottery.Models.Mega_millions;
import com.evsavia.lottery.R;
import com.evsavia.lottery.Utils.Message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class Mega_millionsHistoriqueActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Source list for the adapter, cleared and repopulated in place on each successful reply; the
     * adapter points at this same object.
     */
    List<Mega_millions> Mega_millionss;
    RVAdapter rva;
    /**
     * Temporary holder for the draw being read; each iteration allocates a new one, so no entry in
     * the list is shared.
     */
    private Mega_millions Mega_million;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mega_millions_historique);
        this.setTitle("Mega Millions - Past Results");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Mega_millionss = new ArrayList<Mega_millions>();
        // The request goes out before recyclerView is assigned. Volley hands results to the main
        // thread, which is busy with onCreate until it returns, so the field is ready by then.
        callAPI();

        recyclerView = (RecyclerView) findViewById(R.id.rv);
        // Content changes are declared never to resize the RecyclerView itself, saving a full
        // relayout on updates.
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);

        MobileAds.initialize(this, getResources().getString(R.string.app_id));
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void callAPI() {
        // Stays visible until the success or error callback closes it.
        Message.showLoadingDialog("Loading, Please wait...", this);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest("http://lottery-api.example/loto_usa_api/Api/getAllMega_millions", new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    // Clearing first keeps a repeated delivery from appending the same draws a
                    // second time.
                    Mega_millionss.clear();
                    for (int i = 0; i < response.length(); i++) {
                        Mega_million = new Mega_millions();
                        // getString throws when a key like "n1" is missing, which skips to the
                        // catch and leaves the list without an adapter. Each number is stored as
                        // the text the server sent.
                        Mega_million.setN1(response.getJSONObject(i).getString("n1"));
                        Mega_million.setN2(response.getJSONObject(i).getString("n2"));
                        Mega_million.setN3(response.getJSONObject(i).getString("n3"));
                        Mega_million.setN4(response.getJSONObject(i).getString("n4"));
                        Mega_million.setN5(response.getJSONObject(i).getString("n5"));
                        Mega_million.setN6(response.getJSONObject(i).getString("n6"));
                        // n6 and n7 are read like the first five; this game's card has seven
                        // number slots.
                        Mega_million.setN7(response.getJSONObject(i).getString("n7"));
                        Mega_million.setTirage_du(response.getJSONObject(i).getString("tirage_du"));
                        Mega_millionss.add(Mega_million);
                    }
                    // A new adapter is created per reply, wrapping the same list; an empty array
                    // gives an empty list on screen.
                    rva = new RVAdapter(Mega_millionss);
                    recyclerView.setAdapter(rva);
                    Message.closeDialog();
                } catch (Exception e) {
                    Message.closeDialog();
                    Message.showErrorDialog(getString(R.string.internet_error),Mega_millionsHistoriqueActivity.this);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Message.closeDialog();
                Message.showErrorDialog(getString(R.string.internet_error),Mega_millionsHistoriqueActivity.this);
            }
        });
        // A fresh queue is created on each call and held so onDestroy can stop it.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(jsonArrayRequest);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's worker threads. The field is always assigned, since onCreate
        // unconditionally calls callAPI.
        requestQueue.stop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id is the Up arrow enabled in onCreate. Finishing returns to the previous
        // screen and true consumes the event; other ids go to the superclass.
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
     * Supplies one card per draw from the activity's list. It keeps that reference, so the item
     * count tracks the list's size.
     */
    public class RVAdapter extends RecyclerView.Adapter<RVAdapter.LotoViewHolder> {

        List<Mega_millions> Mega_millionsList;

        RVAdapter(List<Mega_millions> Mega_millionss) {
            this.Mega_millionsList = Mega_millionss;
        }

        @Override
        public LotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mega_millions_cardview_item, viewGroup, false);
            return new LotoViewHolder(v);
        }

        @Override
        public void onBindViewHolder(LotoViewHolder holder, int i) {
            holder.txtTirageDu.setText(Mega_millionsList.get(i).getTirage_du());
            holder.txtN1.setText(Mega_millionsList.get(i).getN1());
            holder.txtN2.setText(Mega_millionsList.get(i).getN2());
            holder.txtN3.setText(Mega_millionsList.get(i).getN3());
            holder.txtN4.setText(Mega_millionsList.get(i).getN4());
            holder.txtN5.setText(Mega_millionsList.get(i).getN5());
            holder.txtN6.setText(Mega_millionsList.get(i).getN6());
            holder.txtN7.setText(Mega_millionsList.get(i).getN7());


        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public int getItemCount() {
            return Mega_millionsList.size();
        }

        /**
         * Caches the card and its eight text views once per inflated row, so recycled rows are
         * rebound without view lookups.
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
                txtTirageDu = (TextView) itemView.findViewById(R.id.txt_megamillions_tirage_du);
                txtN1 = (TextView) itemView.findViewById(R.id.txt_megamillions_n1);
                txtN2 = (TextView) itemView.findViewById(R.id.txt_megamillions_n2);
                txtN3 = (TextView) itemView.findViewById(R.id.txt_megamillions_n3);
                txtN4 = (TextView) itemView.findViewById(R.id.txt_megamillions_n4);
                txtN5 = (TextView) itemView.findViewById(R.id.txt_megamillions_n5);
                txtN6 = (TextView) itemView.findViewById(R.id.txt_megamillions_n6);
                txtN7 = (TextView) itemView.findViewById(R.id.txt_megamillions_n7);

            }
        }
    }
}
