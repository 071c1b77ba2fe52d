/*
 * Each subclass fixes a layout resource and a title in its no-argument constructor. onCreate
 * inflates that layout, sets the title, turns on the up arrow and loads the banner ad, and the up
 * arrow closes the screen.
 */
package com.evsavia.lottery.Prize;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.evsavia.lottery.R;

/**
 * Shows one game's prize chart from its layout, with a banner ad at the bottom. It makes no
 * request.
 */
public abstract class PrizeActivity extends AppCompatActivity {
    private final int layout;
    private final String title;

    protected PrizeActivity(int layout, String title) {
        this.layout = layout;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        this.setTitle(title);
        // Requires the theme to provide an action bar; getSupportActionBar returns null otherwise.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        MobileAds.initialize(this, getResources().getString(R.string.app_id));
        // Every subclass layout must contain a view with id adView.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Returning true marks the up arrow as handled; other items go to the superclass.
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
