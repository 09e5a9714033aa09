/*
 * The game in the tests. Its constructor cancels the previous test's ad timer, optionally grants
 * READ_PHONE_STATE and reruns the app's onCreate so the SDK starts with that grant, registers
 * itself as LinkSDK's listener, and builds an Activity. Both listener interfaces feed one list of
 * event names. heardDuring slices that list around an action, and waitFor polls while draining the
 * main looper.
 */
package com.norlelix.sdk.topon;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.norlelix.sdk.ISDKListener;
import com.norlelix.sdk.LinkSDK;
import com.norlelix.sdk.platform.adlistener.OnAdListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.function.BooleanSupplier;

/**
 * The game in the tests: a plain Activity on the app that Robolectric started from the manifest,
 * hearing the ad events (and a splash's end) as the game does, and printing each.
 */
class TestGame implements ISDKListener, OnAdListener {
    final List<String> heard = Collections.synchronizedList(new ArrayList<String>());
    /**
     * A singleton that outlives each test in this JVM, so every TestGame shares it.
     */
    final TopOnAds ads = TopOnAds.getInstance();
    final Activity activity;

    /**
     * With the permission granted, the app starts once more, as the next start would.
     */
    TestGame(boolean readPhoneStateGranted) {
        // Must come first, so that a timer from an earlier test cannot keep loading or reporting
        // into this test's app.
        stopTheTimerOfTheLastStart();
        Application app = RuntimeEnvironment.getApplication();
        if (readPhoneStateGranted) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            // Robolectric ran onCreate before this grant, so it runs again to let start-up see the
            // permission; this also rereads the settings into a new SDKParams.
            app.onCreate();
        }
        // LinkSDK also lives on across tests, so each TestGame replaces the listener and hears
        // only its own test's events.
        LinkSDK.getInstance().setSDKListener(this);
        // setup() creates, starts and resumes the activity, so its content view exists before init
        // adds views to it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    // Each test is a new start of the app, but the ads' singleton lives on in this JVM.
    private void stopTheTimerOfTheLastStart() {
        try {
            // Looks up the private field by name; renaming mTimer in TopOnAds turns every test
            // into an AssertionError here.
            Field timer = TopOnAds.class.getDeclaredField("mTimer");
            timer.setAccessible(true);
            Timer lastTimer = (Timer) timer.get(ads);
            if (lastTimer != null) {
                lastTimer.cancel();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits at most 10 s for the ads' timer, running what it posts to the main thread.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // Checks the deadline before each 20 ms sleep, so a condition never met fails after
            // about 10 s instead of hanging.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
            // Runs whatever has been posted to the main looper, which is where the timer's results
            // land.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The events heard from now on, while the action runs.
     */
    List<String> heardDuring(Runnable action) {
        int from = heard.size();
        action.run();
        // Copies the slice, because subList is a live view of the list. For example, with 3 events
        // heard and 2 added by the action, the copy holds entries 3 and 4.
        return new ArrayList<>(heard.subList(from, heard.size()));
    }

    @Override
    public void onAdEvent(String event, String... data) {
        System.out.println("game heard " + event);
        heard.add(event);
    }

    @Override
    public void onAdLoad(String data) {
        // Drops the data and records only the name, so splash outcomes and SDK events share one
        // ordered list.
        onAdEvent("onAdLoad");
    }

    @Override
    public void onAdLoadFailed(String data) {
        onAdEvent("onAdLoadFailed");
    }

    @Override
    public void onAdClosed(String data) {
        onAdEvent("onAdClosed");
    }
}
