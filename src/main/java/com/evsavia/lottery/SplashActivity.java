/*
 * Shows a splash layout with the action bar hidden, then after a short delay tries to load a
 * full-screen interstitial ad before opening MainActivity. Each listener outcome ends by finishing
 * the splash and starting MainActivity: the ad is closed, the ad fails to load, or it reports
 * loaded but not ready. If the ad loads and shows, the move happens only when the user closes it.
 */
package com.evsavia.lottery;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class SplashActivity extends AppCompatActivity {
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getSupportActionBar().hide();
        MobileAds.initialize(SplashActivity.this, getResources().getString(R.string.app_id));
        // The Runnable runs on the main thread about 100 ms later, after the splash layout is
        // already on screen.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                mInterstitialAd = new InterstitialAd(SplashActivity.this);
                mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
                // Loading is asynchronous and its callbacks come back on the main thread after
                // run() returns, so the listener set next is in place before any of them fire.
                requestNewInterstitial();
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // The ad is shown only when it reports ready; otherwise the app skips
                        // straight to the main screen.
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {
                            finish();
                            startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        // Finishing removes the splash from the back stack, so pressing Back in
                        // MainActivity does not return here.
                        finish();
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        // Without an ad, move on to the main screen instead of staying on the splash
                        finish();
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    }
                });
            }
        }, 100);

    }

    private void requestNewInterstitial() {
        // A default request with no extra targeting; mInterstitialAd must already exist, which
        // run() ensures by creating it first.
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }


}
