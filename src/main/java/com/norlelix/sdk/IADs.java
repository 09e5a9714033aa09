/*
 * Declares the ad calls a game makes. The game calls init once, then uses load calls to fetch each
 * kind of ad, is...Ready checks to learn whether a show will play, and show or hide calls.
 * Outcomes reach the game as named events through LinkSDK's ISDKListener. The splash is the
 * exception: it reports to the OnAdListener passed to loadSplashAd and showSplashAd.
 */
package com.norlelix.sdk;

import android.app.Activity;
import android.content.Context;

import com.norlelix.sdk.platform.adlistener.OnAdListener;

/**
 * The ads that a game shows. Call init with an Activity before any other method.
 */
public interface IADs {

    void init(Context context);

    void autoLoadAds();

    void loadSplashAd(OnAdListener onAdListener);

    void showSplashAd(Activity activity, OnAdListener onAdListener);

    void hideSplashAd();

    void showBanner();

    void hideBanner();

    void showInterstitialAd();

    void showRewardVideo();

    void jumpLeisureSubject();

    void showNativeAd(double y);

    void existGame();

    boolean isInterstitialAdReady();

    boolean isSupportMethod(String s);

    boolean isNativeAdReady();

    boolean isBannerReady();

    void loadBanner();

    boolean isRewardedAdReady();

    void loadNativeAd();

    void loadRewardedAd();

    void loadInterstitialAd();

    boolean isInterstitialVideoAdReady();

    void loadInterstitialVideoAd();

    void showInterstitialVideoAd();

    void loadFullScreenVideoAd();

    void showFullScreenVideoAd();

    boolean isFullScreenVideoAdReady();
}
