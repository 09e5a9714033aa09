/*
 * Stand-in for the TopOn (AnyThink) ad SDK, which no registry here serves: just the members that
 * this project calls, so that its ads run. A real app uses that SDK in place of stubs/.
 */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

/**
 * A load makes the ad ready; a show of a ready ad plays it through at once.
 */
public class ATInterstitial {
    private final Context mContext;
    private final String mPlacementId;
    private ATInterstitialListener mListener;
    private boolean mReady;

    public ATInterstitial(Context context, String placementId) {
        mContext = context;
        mPlacementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        mListener = listener;
    }

    public void load() {
        AdError error = ATSDK.checkInit(mContext, mPlacementId);
        if (error != null) {
            mListener.onInterstitialAdLoadFail(error);
            return;
        }
        mReady = true;
        mListener.onInterstitialAdLoaded();
    }

    public boolean isAdReady() {
        return mReady;
    }

    /**
     * Ignores the activity and fires every callback at once inside show, while TopOn opens the ad
     * and reports each step later.
     */
    public void show(Activity activity) {
        if (!mReady) {
            return;
        }
        mReady = false;
        ATAdInfo info = new ATAdInfo();
        mListener.onInterstitialAdShow(info);
        mListener.onInterstitialAdVideoStart(info);
        mListener.onInterstitialAdVideoEnd(info);
        mListener.onInterstitialAdClose(info);
    }
}
