/*
 * Checks app start-up. Robolectric starts LinkApplication from the manifest, LinkSDK keeps it and
 * reads the settings asset, and the ad SDK works only when READ_PHONE_STATE was granted before
 * onCreate ran.
 */
package com.norlelix.sdk.topon;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.norlelix.sdk.LinkApplication;
import com.norlelix.sdk.LinkSDK;
import com.norlelix.sdk.SDKParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void withThePermissionTheAppStartsTopOnFromItsSettings() {
        TestGame game = new TestGame(true);
        assertTrue(RuntimeEnvironment.getApplication() instanceof LinkApplication);
        // The same Application object reached LinkSDK, which shows that LinkApplication.onCreate
        // ran.
        assertSame(RuntimeEnvironment.getApplication(), LinkSDK.getInstance().getApplication());
        game.ads.init(game.activity);

        // The load succeeds, with one event during the call, only because TestGame(true) reran
        // onCreate after the grant.
        assertEquals(asList("onRewardVideoAdLoad"), game.heardDuring(game.ads::loadRewardedAd));
    }

    @Test
    public void withoutThePermissionTopOnStaysUninitialisedAndNothingIsReady() {
        TestGame game = new TestGame(false);
        game.ads.init(game.activity);

        // Each failed load sends its own error event, in call order, inside the call.
        assertEquals(asList("onRewardLoadError", "onInterstitialVideoLoadError", "onFullScreenVideoLoadError"),
                game.heardDuring(() -> {
                    game.ads.loadRewardedAd();
                    game.ads.loadInterstitialVideoAd();
                    game.ads.loadFullScreenVideoAd();
                }));
        assertFalse(game.ads.isRewardedAdReady());
        // A rewarded show with nothing ready gives the game a load error; the others give nothing.
        assertEquals(asList("onRewardLoadError"), game.heardDuring(game.ads::showRewardVideo));
        // With nothing ready, these two shows send no event at all, so the game hears nothing
        // back.
        assertEquals(Collections.emptyList(), game.heardDuring(() -> {
            game.ads.showInterstitialVideoAd();
            game.ads.showFullScreenVideoAd();
        }));
    }

    @Test
    public void settingsGiveNullAndFalseForAbsentKeysAndReadTrueInAnyCase() {
        SDKParams params = LinkSDK.getInstance().getSDKParams();
        // The test's settings asset holds this banner size, which the banner test's height relies
        // on.
        assertEquals("600/90", params.getString("BANNER_EXPRESSVIEWACCEPTEDSIZE"));
        assertNull(params.getString("NO_SUCH_KEY"));
        assertFalse(params.getBoolean("NO_SUCH_KEY"));
        // The change applies to this app start's table only; the next onCreate builds a new one.
        params.setProperty("IS_DEBUG", "TRUE");
        assertTrue(params.getBoolean("IS_DEBUG"));
    }
}
