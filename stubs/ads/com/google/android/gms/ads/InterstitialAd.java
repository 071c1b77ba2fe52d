// Stand-in for the ad service's SDK (there is no ad network here): loadAd reports onAdLoaded on
// the main thread, and show() reports onAdClosed, as when the user closes the ad. A test may set
// noFill so that loadAd reports onAdFailedToLoad instead, as when the network has no ad to give.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    public static boolean noFill;

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                loaded = !noFill;
                if (adListener != null && noFill) {
                    adListener.onAdFailedToLoad(3); // 3: no fill
                } else if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Nothing is displayed here, unlike the real SDK, which shows a full-screen ad and calls
     * onAdClosed only when the user dismisses it.
     */
    public void show() {
        loaded = false;
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
    }
}
