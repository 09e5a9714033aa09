/*
 * Stand-in for the TopOn (AnyThink) ad SDK, which no registry here serves: just the members that
 * this project calls, so that its ads run. A real app uses that SDK in place of stubs/.
 */
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.core.api.AdStatus;

/**
 * A plain grey banner; once loaded it stays ready. Its close view reports onBannerClose.
 */
public class ATBannerView extends FrameLayout {
    private String mPlacementId;
    private ATBannerListener mListener;
    private boolean mReady;

    public ATBannerView(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
        TextView close = new TextView(context);
        close.setText("Close");
        close.setTextColor(Color.WHITE);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts onBannerClose on click, while TopOn's banner also reports show and refresh
                // events, which this stub never sends.
                mListener.onBannerClose(new ATAdInfo());
            }
        });
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END));
    }

    public void setPlacementId(String placementId) {
        mPlacementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        mListener = listener;
    }

    /**
     * Answers before returning, while TopOn's banner loads over the network and reports later.
     */
    public void loadAd() {
        AdError error = ATSDK.checkInit(getContext(), mPlacementId);
        if (error != null) {
            mListener.onBannerFailed(error);
            return;
        }
        mReady = true;
        mListener.onBannerLoaded();
    }

    public AdStatus checkAdStatus() {
        return new AdStatus(mReady);
    }
}
