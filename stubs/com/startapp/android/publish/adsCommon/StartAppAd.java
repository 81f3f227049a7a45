/*
 * Stand-in for the StartApp ad SDK, which is not rebuilt here: it shows no ad and only keeps
 * whether the auto interstitial was turned on.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public static boolean autoInterstitialEnabled;

    /** Would show an ad on back; shows none, and the caller's back handling goes on. */
    public static void onBackPressed(Context context) {
    }

    public static void enableAutoInterstitial() {
        autoInterstitialEnabled = true;
    }
}
