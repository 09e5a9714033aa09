/*
 * Stand-in for the TopOn (AnyThink) ad SDK, which no registry here serves: just the members that
 * this project calls, so that its ads run. A real app uses that SDK in place of stubs/.
 */
package com.anythink.core.api;

public class AdStatus {
    private final boolean mReady;

    public AdStatus(boolean ready) {
        mReady = ready;
    }

    public boolean isReady() {
        return mReady;
    }
}
