/*
 * Robolectric tests that start the app through ContentServer and Screens into HomeActivity. They
 * then check what each ad path leaves behind: containers, their children and backgrounds, or a
 * sequence of callback names. AdsStandIn.setFill decides whether ad requests fill, and each test
 * starts from the cleared state the After method leaves. Gate and Unlock record callbacks as a
 * space-led string, so the order of events is compared in one assertion.
 */
package app.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.LorriLor.VideoSlideshow.ui.activity.HomeActivity;
import com.LorriLor.VideoSlideshow.ui.activity.SaveActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdsStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.ads.FacebookAdManager;
import app.sizing.BannerHeight;
import app.ui.listener.HomeBannerAdListener;
import host.ContentServer;
import host.Media;
import host.Screens;
import kit.ads.support.UnlockCallback;
import common.utils.DefaultLoggingPolicy;
import sizing.ads.AdCallback;

/**
 * The ads as the app's start sets them up (ad config and country from the content server): Home's
 * banner, the interstitial gate of the screens and the rewarded unlock.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @After
    public void clearAds() {
        // Fill goes back off and the static ad singletons are dropped, so the next test builds
        // fresh managers instead of inheriting this test's state.
        AdsStandIn.setFill(false);
        AdManager.reset();
        FacebookAdManager.instance = null;
        RewardedVideoManager.sharedInstance = null;
    }

    private static HomeActivity startHome() throws Exception {
        ContentServer.start();
        Activity loading = Screens.launch();
        HomeActivity home = (HomeActivity) Screens.follow(loading, 20000);
        // Fails early with a clear message if the app started without its ad config.
        assertNotNull("ad config from the content server", AdManager.getInstance().getAdvertisement());
        Screens.idle(200);
        return home;
    }

    @Test
    public void homeBannerThatLoadsIsShownInItsStyledContainer() throws Exception {
        AdsStandIn.setFill(true);
        HomeActivity home = startHome();
        // With fill on, the banner created at start has to be visible, hold exactly one
        // com.google.android.gms.ads AdView and sit on a black background.
        assertEquals(View.VISIBLE, home.layoutAdTop.getVisibility());
        assertEquals(1, home.layoutAdTop.getChildCount());
        assertTrue(home.layoutAdTop.getChildAt(0) instanceof AdView);
        assertEquals(Color.BLACK, ((ColorDrawable) home.layoutAdTop.getBackground()).getColor());
    }

    @Test
    public void bannerOutsideTheAdMobFirstCountriesComesFromFacebook() throws Exception {
        AdsStandIn.setFill(true);
        HomeActivity home = startHome();
        // Setting the local country to FR before creating a second banner is expected to switch
        // networks, so the com.facebook.ads AdView replaces the first and restyles the container.
        AdManager.getInstance().getAdvertisement().setLocal("FR");
        AdManager.getInstance().createBanner(home, home.layoutAdTop, BannerHeight.HEIGHT_50DP, new HomeBannerAdListener(home), "HomeActivity");
        Screens.idle(100);
        assertTrue(home.layoutAdTop.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertEquals(0xFF3B5998, ((GradientDrawable) home.layoutAdTop.getBackground()).getColor().getDefaultColor());
    }

    @Test
    public void resultScreenShowsAFilledNativeAdInItsContainer() throws Exception {
        AdsStandIn.setFill(true);
        startHome();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveActivity.class)
                .putExtra(SaveActivity.EXTRA_PATH, new File(Media.install(), "Camera/clip_a.mp4").getPath());
        SaveActivity save = Robolectric.buildActivity(SaveActivity.class, intent).setup().get();
        Screens.idle(200);
        assertEquals(View.VISIBLE, save.layoutAd.getVisibility());
        assertTrue(save.layoutAd.getChildCount() > 0);
    }

    @Test
    public void gateShowsAFilledAdAndGoesOnWhenItCloses() throws Exception {
        AdsStandIn.setFill(true);
        startHome();
        Gate gate = new Gate();
        AdManager.getInstance().showInterstitialWithCallback(gate);
        // Nothing is reported synchronously; events arrive only once the main looper idles.
        assertEquals("", gate.events);
        Screens.idle(100);
        // Shown comes before closed, and closed comes once, so the gate goes on a single time.
        assertEquals(" shown closed", gate.events);
    }

    @Test
    public void rewardedVideoUnlocksOnlyWithFill() throws Exception {
        AdsStandIn.setFill(true);
        HomeActivity home = startHome();
        Unlock unlock = new Unlock();
        DefaultLoggingPolicy.getInstance().unlock(home, unlock);
        Screens.idle(200);
        // The video started and then rewarded; no cancel or failure is recorded.
        assertEquals(" requested unlocked", unlock.events);
    }

    @Test
    public void rewardedVideoReportsBusyWithoutFill() throws Exception {
        // No setFill here, so the request runs with fill off, as clearAds leaves it.
        HomeActivity home = startHome();
        Unlock unlock = new Unlock();
        DefaultLoggingPolicy.getInstance().unlock(home, unlock);
        Screens.idle(200);
        // Only failed is recorded, since onAdFailed and onAdsDisabled both map to it and the video
        // never starts.
        assertEquals(" failed", unlock.events);
    }

    /** A screen's gate: it goes on when the ad closes. */
    static class Gate extends AdCallback {
        /**
         * Space-led names in arrival order; an onFinish would also add closed through AdCallback.
         */
        String events = "";

        @Override
        public void onAdShown() {
            events += " shown";
        }

        @Override
        public void onAdClosed() {
            events += " closed";
        }
    }

    /**
     * Records each unlock outcome in order of arrival, each with a leading space.
     */
    static class Unlock extends UnlockCallback {
        String events = "";

        @Override
        public void onUnlockRequested() {
            events += " requested";
        }

        @Override
        public void onUnlockCancelled() {
            events += " cancelled";
        }

        @Override
        public void onUnlockFailed() {
            events += " failed";
        }

        @Override
        public void onUnlocked() {
            events += " unlocked";
        }
    }
}
