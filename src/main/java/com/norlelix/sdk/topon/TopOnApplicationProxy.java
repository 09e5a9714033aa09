/*
 * Initialises the AnyThink SDK when the application is created, using the app ID and key from
 * LinkSDK's SDK params; the other application hooks do nothing.
 */
package com.norlelix.sdk.topon;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.webkit.WebView;

import com.anythink.china.api.ATChinaSDKHandler;
import com.anythink.core.api.ATSDK;
import com.anythink.network.toutiao.TTATInitManager;
import com.norlelix.sdk.IApplicationListener;
import com.norlelix.sdk.LayaSDKLog;
import com.norlelix.sdk.LinkSDK;

import privacyview.AppUtil;

public class TopOnApplicationProxy implements IApplicationListener {

    @Override
    public void onProxyAttachBaseContext(Context context) {

    }

    @Override
    public void onProxyCreate() {
        LinkSDK sdkManager = LinkSDK.getInstance();
        Application context = sdkManager.getApplication();

        // Without the permissions AppUtil checks for, initialisation is skipped entirely.
        if (!AppUtil.hasNecessaryPMSGranted(context)){
            LayaSDKLog.d("没有必要的权限！");
            return;
        }

        String TopONAppId = sdkManager.getSDKParams().getString("APP_ID");
        String TopONAppKey = sdkManager.getSDKParams().getString("APP_KEY");
        LayaSDKLog.d("TopOnApplicationProxy onProxyCreate appid = " + TopONAppId + "   context = " + context);
        // WebView data directories must differ between processes since Android P
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Only a secondary process, whose name differs from the package name, gets a suffix;
            // the main process keeps the default directory.
            String processName = Application.getProcessName();
            if (!context.getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        // Direct download is turned off for the Toutiao network before ATSDK.init runs.
        TTATInitManager.getInstance().setIsOpenDirectDownload(false);
        // Network debug logging follows the IS_DEBUG param, and the integration check runs before
        // init.
        ATSDK.setNetworkLogDebug(sdkManager.getSDKParams().getBoolean("IS_DEBUG"));
        ATSDK.integrationChecking(context);
        ATSDK.init(context, TopONAppId, TopONAppKey);
        ATChinaSDKHandler channelSDK  =new ATChinaSDKHandler();
        channelSDK.requestPermissionIfNecessary(context);

    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onProxyTerminate() {

    }
}
