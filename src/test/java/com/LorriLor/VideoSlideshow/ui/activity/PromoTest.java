/*
 * Checks home's promotion features against ContentServer: sharing through the chooser, the rate
 * dialog, the drawer's more-apps strip and its kept copy, the full banner and leave dialogs shown
 * on back, and the game and exit-with-ads dialogs. Every test starts from a home screen reached by
 * a full launch in setUp. Store pages are compared as the data URI of the next started intent.
 * tearDown restores app.server after tests that point it where nothing answers. Several tests let
 * 2100 ms pass between back sequences so that each sequence starts again from the banner.
 */
package com.LorriLor.VideoSlideshow.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.raltavan.fragment.ExitAndAdsDialog;
import com.raltavan.fragment.MoreAppFullBannerDialog;
import com.raltavan.fragment.MoreAppHorizontalFragment;
import com.raltavan.fragment.MoreAppSuggestDialog;
import com.raltavan.fragment.MoreGameSuggestDialog;
import com.raltavan.fragment.RateUsDialogFragment;
import com.tikevideo.videosmaker.videoeditor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import common.util.AppPrefs;
import host.ContentServer;
import host.Screens;
import host.jobs.Back;

/** Home's share and rate tiles, the drawer's more-apps strip and the back / exit dialogs. */
@RunWith(RobolectricTestRunner.class)
public class PromoTest {
    /**
     * Port 1 on the loopback address refuses connections, so every request made while this is set
     * fails.
     */
    private static final String SERVER_DOWN = "http://127.0.0.1:1/";
    private String server;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        ContentServer.start();
        server = System.getProperty("app.server");
        home = (HomeActivity) Screens.follow(Screens.launch(), 20000);
    }

    @After
    public void tearDown() {
        System.setProperty("app.server", server);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentActivity activity, String tag) {
        // Unchecked cast: the caller's expected type chooses the fragment class. An unknown tag
        // gives null.
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private String nextStarted() {
        Intent next = shadowOf(home).getNextStartedActivity();
        // Consumes the next started intent and returns its data URI as text, or null if nothing
        // was started.
        return next == null ? null : String.valueOf(next.getData());
    }

    @Test
    public void shareOffersTheStoreLinkThroughTheChooser() {
        home.imgHomeShare.performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT. Its text ends with a
        // store link built from the package name.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "with Video Maker: https://play.google.com/store/apps/details?id=" + home.getPackageName()));
    }

    private RateUsDialogFragment openRate() throws Exception {
        home.imgHomeRateUs.performClick();
        Screens.idle(100);
        // The dialog is looked up by its tag after 100 ms of idle main looper.
        return find(home, "RateUsDialogFragment");
    }

    @Test
    public void fiveStarsOpenTheStorePageAndCloseTheDialog() throws Exception {
        RateUsDialogFragment dialog = openRate();
        assertEquals("Do you like Video Maker? Rate us!", dialog.titleView.getText().toString());
        // Five stars and submit open the store page and close the dialog.
        dialog.rateFiveLayout.performClick();
        dialog.submitView.performClick();
        Screens.idle(100);
        assertEquals("market://details?id=" + home.getPackageName(), nextStarted());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void fewerStarsGetAThankYouAndCloseTheDialog() throws Exception {
        RateUsDialogFragment dialog = openRate();
        // Four stars stay inside the app: a thank-you toast, no started activity, and the dialog
        // closed.
        dialog.rateFourLayout.performClick();
        dialog.submitView.performClick();
        Screens.idle(100);
        assertEquals(home.getString(R.string.promo_rate_thanks), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void submitWithoutStarsAsksForThemAndNotNowCloses() throws Exception {
        RateUsDialogFragment dialog = openRate();
        // Submitting with no stars keeps the dialog open and shows a toast asking for a choice.
        dialog.submitView.performClick();
        Screens.idle(100);
        assertEquals(home.getString(R.string.promo_rate_choose), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isAdded());
        dialog.notNowView.performClick();
        Screens.idle(100);
        assertFalse(dialog.isAdded());
        assertNull(nextStarted());
    }

    private static MoreAppHorizontalFragment strip(HomeActivity activity) throws Exception {
        // The strip sits in the drawer's layoutAdMenuLeft container. It is ready once all 3 apps
        // are loaded and at least one row is drawn.
        MoreAppHorizontalFragment strip = (MoreAppHorizontalFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.layoutAdMenuLeft);
        Screens.until(() -> strip.apps.size() == 3 && strip.recyclerView.getChildCount() > 0, 5000);
        return strip;
    }

    @Test
    public void drawerListsTheServersAppsAndATapOpensItsStorePage() throws Exception {
        // The settings header opens the drawer that holds the strip.
        home.ivSettingHeader.performClick();
        MoreAppHorizontalFragment strip = strip(home);
        assertEquals(View.GONE, strip.loadingBar.getVisibility());
        assertEquals("Photo Collage", strip.apps.get(0).getName());
        strip.recyclerView.getChildAt(0).performClick();
        assertEquals("market://details?id=com.example.promo.collage", nextStarted());
        // The fetched answer is kept under MORE_FRAME; finding Block Puzzle there shows the raw
        // answer was stored.
        assertTrue(AppPrefs.getString("MORE_FRAME", "").contains("Block Puzzle"));
    }

    @Test
    public void drawerShowsTheKeptListWhenTheServerIsDown() throws Exception {
        strip(home);
        System.setProperty("app.server", SERVER_DOWN);
        // A new home built with the server down fills the strip from the kept copy, whose third
        // app is Music Player.
        HomeActivity offline = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("Music Player", strip(offline).apps.get(2).getName());
    }

    @Test
    public void backShowsTheBannerWhoseTapOpensItsStorePageOrTheInstalledAppAndWhoseBackClosesIt() throws Exception {
        // Back.banner gives the full banner shown on back; a background on its image shows the
        // picture loaded.
        MoreAppFullBannerDialog banner = Back.banner(home);
        assertTrue(banner.imageView.getBackground() != null);
        banner.imageView.performClick();
        Screens.idle(100);
        assertEquals("market://details?id=com.example.promo.collage", nextStarted());
        assertFalse(banner.isAdded());

        // 2100 ms pass before each further Back.banner call, so that back starts again with the
        // banner rather than going on to the leave dialog.
        Screens.pass(2100);
        MoreAppFullBannerDialog again = Back.banner(home);
        // Back on the banner dialog only closes it: no leave dialog appears and home keeps
        // running.
        again.getDialog().onBackPressed();
        Screens.idle(100);
        assertFalse(again.isAdded());
        assertNull(find(home, "MoreAppSuggestDialog"));
        assertFalse(home.isFinishing());

        Screens.pass(2100);
        MoreAppFullBannerDialog third = Back.banner(home);
        // With the promoted package installed while the banner shows, the tap launches its
        // MainActivity instead of the store page.
        Back.install(home, "com.example.promo.collage"); // from the store page, while it shows
        third.imageView.performClick();
        Intent launch = shadowOf(home).getNextStartedActivity();
        assertEquals("com.example.promo.collage.MainActivity", launch.getComponent().getClassName());
    }

    @Test
    public void bannerIsReadFromItsKeptAnswerUntilTheRemoteReloadValueChanges() throws Exception {
        // Closing the first banner leaves its answer kept under FULL_BANNER_APP.
        Back.banner(home).getDialog().onBackPressed();
        String kept = AppPrefs.getString("FULL_BANNER_APP", "");
        // Rewriting the package in the kept answer shows that the next banner is read from prefs
        // rather than fetched, because its tap opens the rewritten package's page.
        AppPrefs.putString("FULL_BANNER_APP", kept.replace("com.example.promo.collage", "com.example.promo.kept"));
        Screens.pass(2100);
        MoreAppFullBannerDialog banner = Back.banner(home);
        assertTrue(MoreAppFullBannerDialog.isAdShown(banner));
        banner.imageView.performClick();
        assertEquals("market://details?id=com.example.promo.kept", nextStarted());

        // Setting RELOAD_FULL_BANNER_APP to 2 makes the banner fetch again, so the server's
        // collage package comes back.
        AppPrefs.putInt("RELOAD_FULL_BANNER_APP", 2);
        Screens.pass(2100);
        Back.banner(home).imageView.performClick();
        assertEquals("market://details?id=com.example.promo.collage", nextStarted());
    }

    private MoreAppSuggestDialog askToLeave() throws Exception {
        // The first back is used up by the banner. A second back on home then opens
        // MoreAppSuggestDialog, which is ready once its pager adapter is set.
        Back.banner(home).getDialog().onBackPressed();
        home.onBackPressed();
        Screens.idle(100);
        MoreAppSuggestDialog dialog = find(home, "MoreAppSuggestDialog");
        Screens.until(() -> dialog.pagerAdapter != null, 5000);
        return dialog;
    }

    @Test
    public void secondBackAsksToLeaveWithSuggestionsCancelStaysExitLeaves() throws Exception {
        MoreAppSuggestDialog dialog = askToLeave();
        // There are two suggestion pages, and the first is Photo Collage.
        assertEquals(2, dialog.pagerAdapter.getCount());
        assertEquals("Photo Collage", MoreAppSuggestDialog.getSuggestions(dialog).get(0).getName());
        dialog.cancelButton.performClick();
        Screens.idle(100);
        // Cancel closes the dialog and keeps home. After 2100 ms the sequence can be repeated, and
        // exit then finishes home.
        assertFalse(dialog.isAdded());
        assertFalse(home.isFinishing());

        Screens.pass(2100);
        askToLeave().exitButton.performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void gameSuggestionsListTheServersGamesAndTheirButtonsReachTheListener() throws Exception {
        MoreGameSuggestDialog dialog = new MoreGameSuggestDialog();
        // The listener appends each callback, so the string records both which buttons reached it
        // and in what order.
        StringBuilder heard = new StringBuilder();
        dialog.exitListener = new MoreGameSuggestDialog.ExitListener() {
            @Override
            public void onExit() {
                heard.append(" exit");
            }

            @Override
            public void onCancel() {
                heard.append(" cancel");
            }
        };
        dialog.show(home.getSupportFragmentManager(), "MoreGameSuggestDialog");
        Screens.until(() -> dialog.adapter != null, 5000);
        // The adapter is set once the server's games arrive: 2 of them, with Block Puzzle as the
        // name shown.
        assertEquals(2, dialog.adapter.getCount());
        assertEquals("Block Puzzle", dialog.appNameView.getText().toString());
        dialog.cancelView.performClick();
        dialog.exitView.performClick();
        assertEquals(" cancel exit", heard.toString());
    }

    @Test
    public void exitAndAdsPagesTheServersAppsCancelClosesAndExitFinishes() throws Exception {
        ExitAndAdsDialog dialog = new ExitAndAdsDialog();
        dialog.show(home.getSupportFragmentManager(), "ExitAndAdsDialog");
        Screens.until(() -> dialog.pagerAdapter != null, 5000);
        assertEquals(3, dialog.pagerAdapter.getCount());
        // The pager scrolls by itself. Reaching page 1 shows the auto-scroll is running before
        // cancel is tapped.
        Screens.until(() -> dialog.viewPager.getCurrentItem() == 1, 5000);
        dialog.getView().findViewById(R.id.text_view_cancel).performClick();
        Screens.idle(100);
        assertFalse(dialog.isAdded());
        // Cancel closes the dialog and must also stop the auto-scroll.
        assertTrue(ExitAndAdsDialog.isAutoScrollStopped(dialog));

        ExitAndAdsDialog again = new ExitAndAdsDialog();
        again.show(home.getSupportFragmentManager(), "ExitAndAdsDialog");
        Screens.until(() -> again.pagerAdapter != null, 5000);
        // A second dialog's exit button finishes home.
        again.getView().findViewById(R.id.text_view_exit).performClick();
        assertTrue(home.isFinishing());
    }
}
