/*
 * A process-wide hub. LinkApplication.onCreate stores the Application and loads the settings into
 * a new SDKParams, which the ad code then reads. The ad code reports each outcome through an on...
 * method, and each of those forwards its own name and data to whichever ISDKListener the game set
 * last. runOnMainThread lets work from other threads reach the main thread.
 */
package com.norlelix.sdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The SDK's core: keeps the app and its settings, runs work on the main thread and passes the ad
 * events on to the game's listener.
 */
public class LinkSDK {
    private static final String SDK_PARAMS_FILE = "sdk_params.properties";

    private Application mApplication;
    private SDKParams mSDKParams;
    private ISDKListener mSDKListener;

    private static LinkSDK instance = null;

    /**
     * Lazily creates one shared instance; later calls return that same object.
     */
    public static LinkSDK getInstance() {
        // LinkApplication.onCreate makes the first call, so until then getApplication and
        // getSDKParams return null.
        if (instance == null) {
            instance = new LinkSDK();
        }
        return instance;
    }

    /**
     * Called by LinkApplication when the app is created: keeps it and reads the settings from the
     * asset sdk_params.properties. Without that asset the settings stay empty.
     */
    public void onApplicationCreate(Application application) {
        mApplication = application;
        // A fresh table on every call, so running onCreate again (as TestGame does) drops keys
        // that were set or removed by hand and rereads the asset.
        mSDKParams = new SDKParams();
        // try-with-resources closes the stream. A missing asset throws FileNotFoundException, an
        // IOException, so it is logged and the settings stay empty instead of the start failing.
        try (InputStream in = application.getAssets().open(SDK_PARAMS_FILE)) {
            // The UTF-8 reader keeps non-ASCII values as written, whereas Properties.load on a raw
            // stream reads ISO-8859-1. Keys read before a mid-file failure stay loaded.
            mSDKParams.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            LayaSDKLog.d(SDK_PARAMS_FILE + " not read: " + e);
        }
    }

    public Application getApplication() {
        return mApplication;
    }

    public SDKParams getSDKParams() {
        return mSDKParams;
    }

    public void setSDKListener(ISDKListener listener) {
        mSDKListener = listener;
    }

    public void runOnMainThread(Runnable runnable) {
        // Each call posts through a new Handler on the main looper. The runnable therefore always
        // runs later, after the work already queued, even when the caller is already on the main
        // thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    // Each ad event passes its own name and data to the game; with no listener set it is dropped.
    private void sendAdEvent(String event, String... data) {
        // Reads the field once, so a setSDKListener call in between cannot swap the listener after
        // the null check.
        ISDKListener listener = mSDKListener;
        if (listener != null) {
            // data arrives as an array: one element for most events, two for onRewarded. A null
            // single argument arrives as an array holding null.
            listener.onAdEvent(event, data);
        }
    }

    /**
     * Each on... method sends its own name as the event string, and the game matches on these
     * strings; change a string and the game's handling breaks, even if the method keeps its name.
     */
    public void onRewardVideoAdLoad(String data) {
        sendAdEvent("onRewardVideoAdLoad", data);
    }

    public void onRewardLoadError(String data) {
        sendAdEvent("onRewardLoadError", data);
    }

    public void onRewardVideoAdShow(String data) {
        sendAdEvent("onRewardVideoAdShow", data);
    }

    public void onRewardVideoComplete(String data) {
        sendAdEvent("onRewardVideoComplete", data);
    }

    public void onRewardVideoError(String data) {
        sendAdEvent("onRewardVideoError", data);
    }

    public void onRewardVideoAdClose(String data) {
        sendAdEvent("onRewardVideoAdClose", data);
    }

    /**
     * The only event with two data values: data[0] is the reward name and data[1] the amount, both
     * strings.
     */
    public void onRewarded(String rewardName, String rewardAmount) {
        sendAdEvent("onRewarded", rewardName, rewardAmount);
    }

    public void onRewardVideoAdClick(String data) {
        sendAdEvent("onRewardVideoAdClick", data);
    }

    public void onInterstitialVideoLoaded(String data) {
        sendAdEvent("onInterstitialVideoLoaded", data);
    }

    public void onInterstitialVideoLoadError(String data) {
        sendAdEvent("onInterstitialVideoLoadError", data);
    }

    public void onInterstitialVideoShow(String data) {
        sendAdEvent("onInterstitialVideoShow", data);
    }

    public void onInterstitialVideoEnd(String data) {
        sendAdEvent("onInterstitialVideoEnd", data);
    }

    public void onInterstitialVideoClosed(String data) {
        sendAdEvent("onInterstitialVideoClosed", data);
    }

    public void onFullScreenVideoLoaded(String data) {
        sendAdEvent("onFullScreenVideoLoaded", data);
    }

    public void onFullScreenVideoLoadError(String data) {
        sendAdEvent("onFullScreenVideoLoadError", data);
    }

    public void onFullScreenVideoShow(String data) {
        sendAdEvent("onFullScreenVideoShow", data);
    }

    public void onFullScreenVideoEnd(String data) {
        sendAdEvent("onFullScreenVideoEnd", data);
    }

    public void onFullScreenVideoClosed(String data) {
        sendAdEvent("onFullScreenVideoClosed", data);
    }
}
