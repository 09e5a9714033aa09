/*
 * Robolectric tests of TopOnAds as the game sees it. Each test builds a TestGame and calls init,
 * then checks the views init adds to the activity's content view and the event names that reach
 * the game. Ads become ready either through the ads' own timer, awaited with waitFor, or through
 * explicit load calls; a load's events arrive during the call because the SDK under test answers
 * at once. TestGame(true) grants READ_PHONE_STATE and starts the app again, so loads succeed.
 * TestGame(false) leaves the SDK uninitialised for this app, so loads fail.
 */
package com.norlelix.sdk.topon;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.norlelix.sdk.LinkSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private static ViewGroup content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void initPutsTheBannerOverTheActivityAndTheTimerLoadsEveryAd() throws Exception {
        TestGame game = new TestGame(true);
        game.ads.init(game.activity);
        // init adds exactly one child to the content view: the banner's container, which the
        // banner test reads as a FrameLayout.
        assertEquals(1, content(game.activity).getChildCount());

        // The timer runs on its own thread and hands results to the main thread, so readiness is
        // polled with waitFor, which drains the main looper between checks.
        TestGame.waitFor(() -> game.ads.isRewardedAdReady() && game.ads.isInterstitialVideoAdReady()
                && game.ads.isFullScreenVideoAdReady() && game.ads.isBannerReady());
    }

    @Test
    public void rewardedVideoLoadedByTheTimerIsShownAndRewarded() throws Exception {
        TestGame game = new TestGame(true);
        game.ads.init(game.activity);
        TestGame.waitFor(() -> game.heard.contains("onRewardVideoAdLoad"));

        // The SDK's four show callbacks (play start, play end, reward, close) must reach the game
        // as these four events, in this order, all within the show call.
        assertEquals(asList("onRewardVideoAdShow", "onRewardVideoComplete", "onRewarded", "onRewardVideoAdClose"),
                game.heardDuring(game.ads::showRewardVideo));
        // A shown ad is used up; the next show needs a new load.
        assertFalse(game.ads.isRewardedAdReady());
    }

    @Test
    public void interstitialVideoLoadsAndShows() {
        TestGame game = new TestGame(true);
        game.ads.init(game.activity);

        // Only the one loaded event, and it arrives inside the load call.
        assertEquals(asList("onInterstitialVideoLoaded"), game.heardDuring(game.ads::loadInterstitialVideoAd));
        assertTrue(game.ads.isInterstitialVideoAdReady());
        assertEquals(asList("onInterstitialVideoShow", "onInterstitialVideoEnd", "onInterstitialVideoClosed"),
                game.heardDuring(game.ads::showInterstitialVideoAd));
        assertFalse(game.ads.isInterstitialVideoAdReady());
    }

    @Test
    public void fullScreenVideoLoadsAndShows() {
        TestGame game = new TestGame(true);
        game.ads.init(game.activity);

        assertEquals(asList("onFullScreenVideoLoaded"), game.heardDuring(game.ads::loadFullScreenVideoAd));
        assertTrue(game.ads.isFullScreenVideoAdReady());
        assertEquals(asList("onFullScreenVideoShow", "onFullScreenVideoEnd", "onFullScreenVideoClosed"),
                game.heardDuring(game.ads::showFullScreenVideoAd));
        assertFalse(game.ads.isFullScreenVideoAdReady());
    }

    @Test
    public void bannerSpansTheScreenAtTheBottomShowsOnceLoadedAndHidesWhenClosed() {
        TestGame game = new TestGame(true);
        game.ads.init(game.activity);
        FrameLayout container = (FrameLayout) content(game.activity).getChildAt(0);
        FrameLayout.LayoutParams size = (FrameLayout.LayoutParams) container.getLayoutParams();
        int screenWidth = game.activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(screenWidth, size.width);
        // The height keeps the 600/90 ratio from the settings: for example, a 320-pixel width
        // gives 320 / 6.667 = 48.
        assertEquals((int) (screenWidth / (600f / 90f)), size.height);
        // The gravity also carries horizontal bits, so only the vertical part is compared.
        assertEquals(Gravity.BOTTOM, size.gravity & Gravity.VERTICAL_GRAVITY_MASK);

        game.ads.showBanner();
        // Showing before any load adds nothing to the container.
        assertEquals(0, container.getChildCount());
        game.ads.loadBanner();
        assertTrue(game.ads.isBannerReady());
        game.ads.showBanner();
        assertEquals(1, container.getChildCount());
        // The user closes it with the banner's own close view.
        ((ViewGroup) container.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void bannerPositionTopInAnyCasePutsItAtTheTop() {
        TestGame game = new TestGame(false);
        // TestGame(false) does not rerun onCreate, so this value survives until init reads it. The
        // leading space and the capital T require init to trim and to ignore case to pick the top.
        LinkSDK.getInstance().getSDKParams().setProperty("BANNER_POSITION", " Top");
        game.ads.init(game.activity);

        FrameLayout.LayoutParams size =
                (FrameLayout.LayoutParams) content(game.activity).getChildAt(0).getLayoutParams();
        assertEquals(Gravity.TOP, size.gravity & Gravity.VERTICAL_GRAVITY_MASK);
    }

    @Test
    public void splashShowsInTheActivityAndItsDismissalClosesIt() {
        TestGame game = new TestGame(true);
        game.ads.init(game.activity);
        // The splash load reports to the OnAdListener passed in (the game), not through LinkSDK.
        assertEquals(asList("onAdLoad"), game.heardDuring(() -> game.ads.loadSplashAd(game)));

        game.ads.showSplashAd(game.activity, game);
        ViewGroup content = content(game.activity);
        // The splash container is added after the banner container, so it is child 1 and draws
        // above the banner.
        assertEquals(2, content.getChildCount());
        ViewGroup splashContainer = (ViewGroup) content.getChildAt(1);
        assertEquals(1, splashContainer.getChildCount());
        // Clicking the splash view reports onAdClosed to the listener given to showSplashAd.
        assertEquals(asList("onAdClosed"), game.heardDuring(() -> splashContainer.getChildAt(0).performClick()));
        game.ads.hideSplashAd();
        assertEquals(0, splashContainer.getChildCount());
        // hideSplashAd empties the splash container but leaves it attached to the content view.
        assertSame(content, splashContainer.getParent());
    }

    @Test
    public void splashWithoutAnAdClosesAndWithoutAnIdFailsToLoad() {
        TestGame game = new TestGame(false);
        game.ads.init(game.activity);

        // With the SDK uninitialised there is no splash ad, and the show reports onAdClosed at
        // once so the game can go on.
        assertEquals(asList("onAdClosed"), game.heardDuring(() -> game.ads.showSplashAd(game.activity, game)));
        LinkSDK.getInstance().getSDKParams().remove("SPLASH_ID");
        // With SPLASH_ID gone, the show reports onAdLoadFailed instead. The removal lasts only for
        // this app start, because the next start rereads the settings.
        assertEquals(asList("onAdLoadFailed"), game.heardDuring(() -> game.ads.showSplashAd(game.activity, game)));
    }

    @Test
    public void exitDialogAsksAndCancelDismissesIt() {
        TestGame game = new TestGame(false);
        game.ads.init(game.activity);
        game.ads.existGame();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否确定退出游戏？", shadowOf(dialog).getMessage().toString());
        // The confirm label (确定) is on BUTTON_NEGATIVE and the cancel label (取消) on
        // BUTTON_POSITIVE. A change to the dialog must keep this pairing, or the test fails.
        assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        Button cancel = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("取消", cancel.getText().toString());
        cancel.performClick();
        // The button click posts the dialog's dismissal, so the main looper must run before
        // isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
