/*
 * Receives LinkApplication's lifecycle callbacks; attach comes before create, so LinkSDK has not
 * yet read the settings during attach.
 */
package com.norlelix.sdk;

import android.content.Context;
import android.content.res.Configuration;

/**
 * A proxy that LinkApplication runs through the app's life.
 */
public interface IApplicationListener {

    void onProxyAttachBaseContext(Context context);

    void onProxyCreate();

    void onProxyConfigurationChanged(Configuration newConfig);

    void onProxyTerminate();
}
