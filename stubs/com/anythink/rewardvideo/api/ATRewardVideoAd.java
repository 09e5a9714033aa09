/*
 * Stand-in for the TopOn (AnyThink) ad SDK, which no registry here serves: just the members that
 * this project calls, so that its ads run. A real app uses that SDK in place of stubs/.
 */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

/**
 * A load makes the ad ready; a show of a ready ad plays it through and rewards at once.
 */
public class ATRewardVideoAd {
    private final Context mContext;
    private final String mPlacementId;
    private ATRewardVideoListener mListener;
    private boolean mReady;

    public ATRewardVideoAd(Context context, String placementId) {
        mContext = context;
        mPlacementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        mListener = listener;
    }

    public void load() {
        AdError error = ATSDK.checkInit(mContext, mPlacementId);
        if (error != null) {
            mListener.onRewardedVideoAdFailed(error);
            return;
        }
        mReady = true;
        mListener.onRewardedVideoAdLoaded();
    }

    public boolean isAdReady() {
        return mReady;
    }

    /**
     * Ignores the activity and plays, rewards and closes at once inside show, while TopOn reports
     * each step later as the user watches.
     */
    public void show(Activity activity) {
        if (!mReady) {
            return;
        }
        mReady = false;
        ATAdInfo info = new ATAdInfo();
        mListener.onRewardedVideoAdPlayStart(info);
        mListener.onRewardedVideoAdPlayEnd(info);
        mListener.onReward(info);
        mListener.onRewardedVideoAdClosed(info);
    }
}
