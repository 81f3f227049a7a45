/*
 * Stand-in for the StartApp ad SDK, which is not rebuilt here: it shows no ad and keeps the last
 * consent that it was given, where a test can read it.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    public static String consentType;
    public static long consentTimestamp;
    public static Boolean consentAccepted;

    public static void setUserConsent(Context context, String consentType, long timestamp, boolean accepted) {
        StartAppSDK.consentType = consentType;
        StartAppSDK.consentTimestamp = timestamp;
        StartAppSDK.consentAccepted = accepted;
    }
}
