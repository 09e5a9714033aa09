/*
 * Stand-in for the TopOn (AnyThink) ad SDK, which no registry here serves: just the members that
 * this project calls, so that its ads run. A real app uses that SDK in place of stubs/.
 */
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public class ATSDK {
    private static final String TAG = "ATSDK";

    // The app that the SDK was initialised for; a new app (process) starts uninitialised.
    private static Context sInitialisedApp;

    public static void init(Context context, String appId, String appKey) {
        if (appId != null && !appId.isEmpty() && appKey != null && !appKey.isEmpty()) {
            sInitialisedApp = context.getApplicationContext();
        }
        Log.d(TAG, "init appId = " + appId + " initialised = " + (sInitialisedApp != null));
    }

    /**
     * Only logs the flag, while the TopOn SDK turns its network debug logging on or off.
     */
    public static void setNetworkLogDebug(boolean debug) {
        Log.d(TAG, "network log debug = " + debug);
    }

    public static void integrationChecking(Context context) {
        Log.d(TAG, "integration check of " + context.getPackageName());
    }

    /**
     * Null when the SDK is initialised for the context's app, else the error that a load reports.
     */
    public static AdError checkInit(Context context, String placementId) {
        if (sInitialisedApp != null && sInitialisedApp == context.getApplicationContext()) {
            return null;
        }
        return new AdError("placement " + placementId + ": the SDK is not initialised, call ATSDK.init first");
    }
}
