/*
 * The app's Application. onCreate hands itself to LinkSDK, which reads the settings, and only then
 * runs each proxy's create hook, so the proxies can use those settings. Every callback runs the
 * framework's step first, then each proxy in array order.
 */
package com.norlelix.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.norlelix.sdk.topon.TopOnApplicationProxy;

/**
 * The app's Application, named in AndroidManifest.xml: hands itself to LinkSDK and runs each
 * IApplicationListener proxy through the app's life.
 */
public class LinkApplication extends Application {

    /**
     * Built with the Application object, so the proxies exist before attachBaseContext forwards to
     * them; a proxy added here takes part in every callback.
     */
    private final IApplicationListener[] mProxies = {new TopOnApplicationProxy()};

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        for (IApplicationListener proxy : mProxies) {
            proxy.onProxyAttachBaseContext(base);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The settings must be read before the proxies, which set up the ad SDK from them.
        LinkSDK.getInstance().onApplicationCreate(this);
        for (IApplicationListener proxy : mProxies) {
            proxy.onProxyCreate();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (IApplicationListener proxy : mProxies) {
            proxy.onProxyConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated process environments, never on production
        // devices, so the proxies' terminate hooks cannot be relied on for cleanup.
        super.onTerminate();
        for (IApplicationListener proxy : mProxies) {
            proxy.onProxyTerminate();
        }
    }
}
