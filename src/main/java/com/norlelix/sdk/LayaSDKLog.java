package com.norlelix.sdk;

import android.util.Log;

/**
 * Writes debug messages to logcat under one fixed tag.
 */
public class LayaSDKLog {
    private static final String TAG = "LayaSDK";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
