/*
 * Stand-in for the TopOn (AnyThink) ad SDK, which no registry here serves: just the members that
 * this project calls, so that its ads run. A real app uses that SDK in place of stubs/.
 */
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

import java.util.Map;

/**
 * Loads at once, within any timeout; a shown splash is a plain view whose click (its skip)
 * dismisses it.
 */
public class ATSplashAd {
    private final Context mContext;
    private final String mPlacementId;
    private final ATSplashAdListener mListener;
    private Map<String, Object> mLocalExtra;

    /**
     * This stub ignores requestInfo and fetchAdTimeout; the real SDK bounds its load by that
     * timeout.
     */
    public ATSplashAd(Context context, String placementId, Object requestInfo, ATSplashAdListener listener,
                      int fetchAdTimeout) {
        mContext = context;
        mPlacementId = placementId;
        mListener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        // Stored but never read here, unlike the real SDK, which passes these extras to its
        // networks.
        mLocalExtra = localExtra;
    }

    public void loadAd() {
        AdError error = ATSDK.checkInit(mContext, mPlacementId);
        if (error != null) {
            mListener.onNoAdError(error);
            return;
        }
        mListener.onAdLoaded(false);
    }

    public void show(Activity activity, ViewGroup container) {
        TextView skip = new TextView(activity);
        skip.setText("Skip");
        skip.setGravity(Gravity.CENTER);
        skip.setBackgroundColor(Color.rgb(0x1F, 0x3A, 0x5F));
        skip.setTextColor(Color.WHITE);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onAdDismiss(new ATAdInfo(), null);
            }
        });
        container.addView(skip, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mListener.onAdShow(new ATAdInfo());
    }
}
