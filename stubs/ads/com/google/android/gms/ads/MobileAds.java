// Stand-in for the ad service's SDK (there is no ad network here): only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Does nothing here; the real SDK initializes itself.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
