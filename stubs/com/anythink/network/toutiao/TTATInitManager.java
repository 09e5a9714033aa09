/*
 * Stand-in for the TopOn (AnyThink) ad SDK, which no registry here serves: just the members that
 * this project calls, so that its ads run. A real app uses that SDK in place of stubs/.
 */
package com.anythink.network.toutiao;

public class TTATInitManager {
    private static TTATInitManager instance = null;

    private boolean mOpenDirectDownload = true;

    public static synchronized TTATInitManager getInstance() {
        if (instance == null) {
            instance = new TTATInitManager();
        }
        return instance;
    }

    public void setIsOpenDirectDownload(boolean openDirectDownload) {
        mOpenDirectDownload = openDirectDownload;
    }
}
