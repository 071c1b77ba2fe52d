/*
 * Nothing is cached: each call asks the ConnectivityManager for the active network and returns
 * true only when one exists and reports itself connected, and false when there is none.
 */
package com.evsavia.lottery.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network before a screen that needs one is opened.
 */
public class InternetCheking {
    private Context context;

    public InternetCheking(Context context) {
        this.context = context;
    }

    public boolean isInternetAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
