/*
 * Stand-in for the TopOn (AnyThink) ad SDK, which no registry here serves: just the members that
 * this project calls, so that its ads run. A real app uses that SDK in place of stubs/.
 */
package com.anythink.china.api;

import android.content.Context;
import android.util.Log;

public class ATChinaSDKHandler {

    /**
     * Only logs, while TopOn requests the permissions here.
     */
    public void requestPermissionIfNecessary(Context context) {
        Log.d("ATChinaSDKHandler", "no permission to request for " + context.getPackageName());
    }
}
