/*
 * Stand-in for the TopOn (AnyThink) ad SDK, which no registry here serves: just the members that
 * this project calls, so that its ads run. A real app uses that SDK in place of stubs/.
 */
package com.anythink.core.api;

/**
 * Holds only the full text, while TopOn's AdError also carries error codes and descriptions.
 */
public class AdError {
    private final String mFullErrorInfo;

    public AdError(String fullErrorInfo) {
        mFullErrorInfo = fullErrorInfo;
    }

    public String getFullErrorInfo() {
        return mFullErrorInfo;
    }
}
