/*
 * Callbacks for a splash ad's outcome, each carrying one data string.
 */
package com.norlelix.sdk.platform.adlistener;

/**
 * Hears how a splash ad ends.
 */
public interface OnAdListener {

    void onAdLoad(String data);

    void onAdLoadFailed(String data);

    void onAdClosed(String data);
}
