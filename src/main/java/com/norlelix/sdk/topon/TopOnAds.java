/*
 * Adapts the AnyThink ad SDK to the IADs interface. init reads placement IDs from the shared
 * SDKParams, builds a banner view and the interstitial, full-screen and rewarded ad objects for
 * each non-empty ID, and starts a Timer that keeps them loaded. Each ad's listener turns SDK
 * callbacks into the matching LinkSDK event methods, passing null, so callers learn results
 * through LinkSDK rather than through return values. The show methods only display an ad whose
 * ready check passes. Splash ads are created on each call and drawn into one full-screen
 * container. init must run before any other method because it sets the activity, the params and
 * the timer.
 */
package com.norlelix.sdk.topon;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.anythink.splashad.api.IATSplashEyeAd;
import com.norlelix.sdk.IADs;
import com.norlelix.sdk.LayaSDKLog;
import com.norlelix.sdk.LinkSDK;
import com.norlelix.sdk.SDKParams;
import com.norlelix.sdk.SDKTools;
import com.norlelix.sdk.platform.adlistener.OnAdListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class TopOnAds implements IADs {
    private SDKParams params;
    /**
     * Captured at construction; every ad event and every runOnMainThread call goes through this
     * LinkSDK instance.
     */
    private LinkSDK mSDKManager = LinkSDK.getInstance();
    /**
     * Set by init from the passed context. It is used to build ads, add views to the content area
     * and show full-screen ads.
     */
    private Activity mContext;

    private ATRewardVideoAd mRewardVideoAd = null;
    private ATInterstitial mInterstitialVideoAd = null;
    /**
     * Full-screen video also uses ATInterstitial, with its own placement ID and a listener that
     * reports full-screen events instead of interstitial ones.
     */
    private ATInterstitial mFullScreenVideoAd = null;
    private ATSplashAd mATSplashAd = null;

    private boolean isLandscape;
    private String bannerId;
    private String nativeId;
    private String splashId;
    private String interstitialVideoId;
    private String fullScreenVideoId;
    private String rewardedadId;
    /**
     * Banner aspect parts parsed from config are kept as float so that their ratio in
     * initBannerView is not truncated by integer division.
     */
    private float banner_express_size_width;
    private float banner_express_size_height;

    private FrameLayout mBannerAdContainer;
    private ATBannerView mBannerView;
    /**
     * Full-screen host for splash ads. It is created in init and attached to an activity the first
     * time a splash loads without timing out.
     */
    private FrameLayout mSplashLayout;

    private Timer mTimer;
    /**
     * Counts timer ticks seen while a banner is showing; every third one triggers a reload
     * attempt.
     */
    private int isAutoRefreshBannerTag = 0;

    /**
     * Set by showBanner and cleared by hideBanner; the timer's banner step reads it to choose
     * between a first load and a refresh.
     */
    private boolean isBannerShowing = false;

    private static TopOnAds instance = null;

    /**
     * Creates the shared instance lazily on the first call; later calls return the same object,
     * along with its ads and timer.
     */
    public static TopOnAds getInstance(){
        if (instance == null){
            instance = new TopOnAds();
        }
        return instance;
    }
    @Override
    public void init(Context context) {
        // Precondition: context must be an Activity, because the ads, the banner container and the
        // exit dialog all need one; any other Context fails this cast.
        mContext = (Activity) context;
        // The container uses MATCH_PARENT both ways so a splash covers the whole content area;
        // showSplashAd reuses these layout params when it adds the container.
        mSplashLayout = new FrameLayout(mContext);
        mSplashLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // params must be set before autoLoadAds, which reads every placement ID from it.
        params = mSDKManager.getSDKParams();
        isLandscape = params.getBoolean("IS_LANDSCAPE");
        LayaSDKLog.d("autoLoadAds isLandscape = " + isLandscape);
        // Created before autoLoadAds so the reload task has a timer to be scheduled on.
        mTimer = new Timer();
        autoLoadAds();
    }

    @Override
    public void autoLoadAds() {
        bannerId = params.getString("BANNER_ID");
        LayaSDKLog.d("bannerId = " + bannerId);
        if (!SDKTools.isNullOrEmpty(bannerId)) {
            initBannerView();
        }

        nativeId = params.getString("NATIVE_ID");
        LayaSDKLog.d("nativeId = " + nativeId);

        interstitialVideoId = params.getString("INTERSTITIAL_VIDEO_ID");
        LayaSDKLog.d("interstitialVideoId = " + interstitialVideoId);
        if (!SDKTools.isNullOrEmpty(interstitialVideoId)) {
            initInterstitialVideoAd();
        }

        fullScreenVideoId = params.getString("FULLSCREEN_VIDEO_ID");
        LayaSDKLog.d("fullScreenVideoId = " + fullScreenVideoId);
        if (!SDKTools.isNullOrEmpty(fullScreenVideoId)) {
            initFullScreenVideoAd();
        }

        rewardedadId = params.getString("REWARDED_VIDEO_ID");
        LayaSDKLog.d("rewardedadId = " + rewardedadId);
        if (!SDKTools.isNullOrEmpty(rewardedadId)) {
            initRewardedAd();
        }

        // Periodically reload any ad that is not ready; a showing banner is refreshed every third tick
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
              // The task runs on the Timer thread, first after 1000 ms and then every 10 s; the
              // ready checks make a tick do nothing for ads that already hold a loaded ad.
              if (!SDKTools.isNullOrEmpty(rewardedadId)){
                  boolean isAdReady = isRewardedAdReady();
                  LayaSDKLog.d("loadRewardedAd isAdReady = " + isAdReady);
                  if (!isAdReady) {
                      loadRewardedAd();
                  }
              }

                if (!SDKTools.isNullOrEmpty(interstitialVideoId)){
                    boolean isInterVideoReady = isInterstitialVideoAdReady();
                    LayaSDKLog.d("loadInterstitialVideoAd isInterVideoReady = " + isInterVideoReady);
                    if (!isInterVideoReady) {
                        loadInterstitialVideoAd();
                    }
                }

                if (!SDKTools.isNullOrEmpty(fullScreenVideoId)){
                    boolean isFullScreenVideoAdReady = isFullScreenVideoAdReady();
                    LayaSDKLog.d("loadFullScreenVideoAd isFullScreenVideoAdReady = " + isFullScreenVideoAdReady);
                    if (!isFullScreenVideoAdReady) {
                        loadFullScreenVideoAd();
                    }
                }

                if (!SDKTools.isNullOrEmpty(nativeId)){
                    boolean nativeAdReady = isNativeAdReady();
                    LayaSDKLog.d("loadNativeAd nativeAdReady = " + nativeAdReady);
                    if (!nativeAdReady) {
                        loadNativeAd();
                    }
                }

             // Banner work is posted to the main thread because it checks and loads an Android
             // view.
             if (!SDKTools.isNullOrEmpty(bannerId)){
                 mSDKManager.runOnMainThread(new Runnable() {
                     @Override
                     public void run() {
                         boolean isBannerReady = isBannerReady();
                         LayaSDKLog.d("loadBanner isBannerReady = " + isBannerReady + "  isBannerShowing = " + isBannerShowing);
                         // A hidden banner with no ad is loaded at once. While a banner is
                         // showing, the counter makes a reload attempt on every third tick (ticks
                         // 3, 6, 9, about every 30 s), but loadBanner still returns without
                         // loading while the view reports a ready ad.
                         if (!isBannerReady && !isBannerShowing) {
                             loadBanner();
                         } else if (isBannerShowing) {
                             isAutoRefreshBannerTag += 1;
                             if (isAutoRefreshBannerTag % 3 == 0) {
                                 LayaSDKLog.d("isAutoRefreshBanner");
                                 loadBanner();
                             }
                         }
                     }
                 });
             }
            }
        }, 1000, 10 * 1000);
    }

    /**
     * Routes full-screen placement callbacks to LinkSDK full-screen events. A playback error goes
     * to onFullScreenVideoClosed, the same event as a normal close, and clicks and video start are
     * not forwarded.
     */
    private void initFullScreenVideoAd() {
        mFullScreenVideoAd = new ATInterstitial(mContext, fullScreenVideoId);
        mFullScreenVideoAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                mSDKManager.onFullScreenVideoLoaded(null);
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                LayaSDKLog.d("onFullScreenVideoLoadError :" + adError.getFullErrorInfo());
                mSDKManager.onFullScreenVideoLoadError(null);
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                mSDKManager.onFullScreenVideoShow(null);
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                mSDKManager.onFullScreenVideoClosed(null);
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                mSDKManager.onFullScreenVideoEnd(null);
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                LayaSDKLog.d("onFullScreenVideoError :" + adError.getFullErrorInfo());
                mSDKManager.onFullScreenVideoClosed(null);
            }
        });
    }

    /**
     * Same mapping as the full-screen ad but to LinkSDK interstitial events; a video error is also
     * reported as closed.
     */
    private void initInterstitialVideoAd() {
        mInterstitialVideoAd = new ATInterstitial(mContext, interstitialVideoId);
        mInterstitialVideoAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                mSDKManager.onInterstitialVideoLoaded(null);
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                LayaSDKLog.d("onInterstitialAdLoadFail :" + adError.getFullErrorInfo());
                mSDKManager.onInterstitialVideoLoadError(null);
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                mSDKManager.onInterstitialVideoShow(null);
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                mSDKManager.onInterstitialVideoClosed(null);
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                mSDKManager.onInterstitialVideoEnd(null);
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                LayaSDKLog.d("onInterstitialAdVideoError :" + adError.getFullErrorInfo());
                mSDKManager.onInterstitialVideoClosed(null);
            }
        });
    }

    /**
     * Maps rewarded callbacks to LinkSDK: play start counts as the show event, onReward reports
     * the reward, play failures go to onRewardVideoError and clicks are forwarded.
     */
    private void initRewardedAd() {
        mRewardVideoAd = new ATRewardVideoAd(mContext, rewardedadId);
        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                mSDKManager.onRewardVideoAdLoad(null);
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                LayaSDKLog.d("loadRewardedAd onError " + adError.getFullErrorInfo());
                mSDKManager.onRewardLoadError(null);
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                mSDKManager.onRewardVideoAdShow(null);
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                mSDKManager.onRewardVideoComplete(null);
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                LayaSDKLog.d("onRewardedVideoAdPlayFailed onError " + adError.getFullErrorInfo());
                mSDKManager.onRewardVideoError(null);
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                mSDKManager.onRewardVideoAdClose(null);
            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
                mSDKManager.onRewarded(null, null);
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                mSDKManager.onRewardVideoAdClick(null);
            }
        });
    }

    /**
     * Builds the banner container and view once. The size value must be two integers around a '/':
     * a non-integer part makes parseInt throw NumberFormatException, and a value with no '/' makes
     * SIZEARR[1] throw ArrayIndexOutOfBoundsException.
     */
    private void initBannerView() {
        // Size is configured as "width/height"
        String SIZE = params.getString("BANNER_EXPRESSVIEWACCEPTEDSIZE").trim();
        String[] SIZEARR = SIZE.split("/");
        banner_express_size_width = Integer.parseInt(SIZEARR[0]);
        banner_express_size_height = Integer.parseInt(SIZEARR[1]);
        LayaSDKLog.d("banner_express_size_width = " + banner_express_size_width + "banner_express_size_height = " + banner_express_size_height);
        // Any value other than "top", ignoring case, places the banner at the bottom.
        String BANNER_POSITION = params.getString("BANNER_POSITION");
        BANNER_POSITION = BANNER_POSITION.trim();
        int bannerPosition;
        if (BANNER_POSITION.equalsIgnoreCase("top")) {
            bannerPosition = Gravity.TOP;
        } else {
            bannerPosition = Gravity.BOTTOM;
        }

        // The banner spans the full screen width and keeps the configured aspect ratio. For
        // example, "600/90" on a 1080-px-wide screen gives f = 6.67 and s_height = (int)(1080 /
        // 6.67) = 162.
        float f = banner_express_size_width / banner_express_size_height;
        int s_width = mContext.getResources().getDisplayMetrics().widthPixels;

        int s_height = (int) (s_width / f);
        final FrameLayout.LayoutParams slayoutParams = new FrameLayout.LayoutParams(s_width, s_height);
        slayoutParams.gravity = Gravity.CENTER_HORIZONTAL | bannerPosition | Gravity.CENTER_VERTICAL;

        mBannerAdContainer = new FrameLayout(mContext);
        // The container is added to the activity's content once and stays there; showBanner and
        // hideBanner only add or remove the banner view inside it.
        mContext.addContentView(mBannerAdContainer, slayoutParams);

        mBannerView = new ATBannerView(mContext);
        mBannerView.setPlacementId(bannerId);
        // The view shares the container's layout params, so it has the same width, height and
        // gravity.
        mBannerView.setLayoutParams(slayoutParams);
        mBannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
            }

            @Override
            public void onBannerFailed(AdError adError) {
                LayaSDKLog.d("onBannerFailed " + adError.getFullErrorInfo());
            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {
            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {
            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {
                // A banner closed by the user is taken out of the container and isBannerShowing is
                // cleared, so the timer treats it as hidden again.
                hideBanner();
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                LayaSDKLog.d("onBannerAutoRefreshFail " + adError.getFullErrorInfo());
            }
        });

    }

    @Override
    public void loadSplashAd(OnAdListener onAdListener) {
        onAdListener.onAdLoad(null);
    }

    @Override
    public void showSplashAd(Activity activity, OnAdListener onAdListener) {
        // The splash ID is read on every call; an empty ID reports onAdLoadFailed, and no ad is
        // created.
        splashId = mSDKManager.getSDKParams().getString("SPLASH_ID");
        if (SDKTools.isNullOrEmpty(splashId)) {
            LayaSDKLog.d("showSplash failed! no splashId");
            onAdListener.onAdLoadFailed(null);
            return;
        }

        LayaSDKLog.d("showSplash " + splashId);

        // The requested size follows orientation: 1920x1080 in landscape, otherwise 1080x1920,
        // passed below as local extras under key_width and key_height.
        int width = isLandscape ? 1920: 1080;
        int height = isLandscape ? 1080: 1920;
        // A new splash ad replaces the previous one in mATSplashAd on each call. A timed-out load,
        // no ad, a load timeout and the dismissal of a shown ad all end with onAdClosed; the 5000
        // passed last bounds the load wait.
        mATSplashAd = new ATSplashAd(activity, splashId, null, new ATSplashAdListener() {
            @Override
            public void onAdLoaded(boolean isTimeout) {
                LayaSDKLog.d("showSplash onAdLoaded  isTimeout = " + isTimeout);
                if (!isTimeout) {
                    // The container joins the activity's content on the first shown splash.
                    if (mSplashLayout.getParent() == null) {
                        activity.addContentView(mSplashLayout, mSplashLayout.getLayoutParams());
                    }
                    // Drawn into the shared container; hideSplashAd clears it afterwards.
                    mATSplashAd.show(activity, mSplashLayout);
                } else {
                    onAdListener.onAdClosed(null);
                }
            }

            @Override
            public void onNoAdError(AdError adError) {
                LayaSDKLog.d("showSplash onNoAdError + " + adError.getFullErrorInfo());
                onAdListener.onAdClosed(null);
            }
            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
                LayaSDKLog.d("showSplash onAdShow");

            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {

            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo, IATSplashEyeAd iatSplashEyeAd) {
                LayaSDKLog.d("showSplash onAdDismiss");
                onAdListener.onAdClosed(null);
            }

            @Override
            public void onAdLoadTimeout() {
                LayaSDKLog.d("showSplash onAdLoadTimeout");
                onAdListener.onAdClosed(null);
            }
        }, 5000);
        Map<String, Object> localInfo = new HashMap<>();
        localInfo.put("key_width", width);
        localInfo.put("key_height", height);
        // The extras are set before loadAd so that the request is made with them.
        mATSplashAd.setLocalExtra(localInfo);
        mATSplashAd.loadAd();
    }

    @Override
    public void hideSplashAd() {
       // Only removes the splash views; the container stays attached to the activity for the next
       // splash.
       if (mSplashLayout != null){
           mSplashLayout.removeAllViews();
       }
    }

    @Override
    public void showBanner() {
        // Does nothing when no banner was built or no ad is ready yet; the timer's loads let a
        // later call succeed.
        if (mBannerAdContainer == null || mBannerView == null) {
            return;
        }
        if (isBannerReady()) {
            // Clearing the container first keeps the view from being added twice, since Android's
            // addView throws IllegalStateException for a view that already has a parent.
            hideBanner();
            mBannerAdContainer.addView(mBannerView);
            isBannerShowing = true;
        }
    }

    @Override
    public void hideBanner() {
        if (mBannerAdContainer == null || mBannerView == null) {
            return;
        }
      
        // Detaching the banner view lets showBanner add it again later.
        mBannerAdContainer.removeAllViews();

        isBannerShowing = false;
    }

    @Override
    public void showInterstitialAd() {

    }

    @Override
    public void showRewardVideo() {
        // When no ad is ready, the caller still gets a callback, through onRewardLoadError.
        if (mRewardVideoAd != null && isRewardedAdReady()) {
            mRewardVideoAd.show(mContext);
        }else{
            LinkSDK.getInstance().onRewardLoadError(null);
        }
    }

    @Override
    public void jumpLeisureSubject() {

    }

    @Override
    public void showNativeAd(double y) {

    }

    @Override
    public void existGame() {
        // The negative button ends the process with System.exit(0); the positive button only
        // dismisses the dialog.
        new AlertDialog.Builder(mContext).setTitle("退出游戏").setMessage("是否确定退出游戏？").setNegativeButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {
                System.exit(0);
            }
        }).setPositiveButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        }).create().show();
    }

    @Override
    public boolean isInterstitialAdReady() {
        return false;
    }

    @Override
    public boolean isSupportMethod(String s) {
        return true;
    }

    @Override
    public boolean isNativeAdReady() {
        return false;
    }

    @Override
    public boolean isBannerReady() {
        // A missing banner view counts as not ready, so callers need no null check.
        if (mBannerView == null) {
            return false;
        }
        return mBannerView.checkAdStatus().isReady();
    }

    @Override
    public void loadBanner() {
        // Skips the request when an ad is already ready, which also makes the timer's refresh
        // attempts do nothing while the banner stays ready.
        if (mBannerView == null || isBannerReady()) {
            return;
        }
        mBannerView.loadAd();
    }

    @Override
    public boolean isRewardedAdReady() {
        // Null when no rewarded ID was configured, and then reported as not ready.
        if (mRewardVideoAd == null) {
            return false;
        }
        return mRewardVideoAd.isAdReady();

    }

    @Override
    public void loadNativeAd() {

    }

    @Override
    public void loadRewardedAd() {
        // Does nothing when no rewarded ID was configured.
        if (mRewardVideoAd == null) return;
        mRewardVideoAd.load();
      
    }

    @Override
    public void loadInterstitialAd() {

    }

    @Override
    public boolean isInterstitialVideoAdReady() {
        if (mInterstitialVideoAd == null) {
            return false;
        }
        return mInterstitialVideoAd.isAdReady();
    }

    @Override
    public void loadInterstitialVideoAd() {
        if (mInterstitialVideoAd == null) return;
        mInterstitialVideoAd.load();
    }

    @Override
    public void showInterstitialVideoAd() {
        if (mInterstitialVideoAd == null) return;
        // Does nothing when no ad is ready; unlike showRewardVideo, no error event is sent.
        if (isInterstitialVideoAdReady()) {
            mInterstitialVideoAd.show(mContext);
        }
    }

    @Override
    public void loadFullScreenVideoAd() {
        if (mFullScreenVideoAd == null) return;
        mFullScreenVideoAd.load();
    }

    @Override
    public void showFullScreenVideoAd() {
        if (mFullScreenVideoAd == null) return;
        // Like the interstitial, an unready ad is skipped with no event.
        if (isFullScreenVideoAdReady()) {
            mFullScreenVideoAd.show(mContext);
        }
    }

    @Override
    public boolean isFullScreenVideoAdReady() {
        if (mFullScreenVideoAd == null) {
            return false;
        }
        return mFullScreenVideoAd.isAdReady();
    }
}
