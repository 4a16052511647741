/*
 * Checks home's new-theme and new-sticker lists as reached through a full app launch. Themes from
 * the local ContentServer are stored in Realm, and stickers are cached in a preference string;
 * both are shown again from that store when app.server points where nothing answers. Downloads are
 * driven through the item dialogs and checked by the extracted files, the stored downloaded or
 * unlocked flag, and the dialog's texts. Each test starts from a deleted project folder and a
 * reset Realm manager. tearDown restores app.server and clears the ad singletons so that one
 * test's settings do not reach the next.
 */
package com.LorriLor.VideoSlideshow.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.LorriLor.VideoSlideshow.dialog.DialogDownLoadThemeMenu;
import com.LorriLor.VideoSlideshow.dialog.DialogDownloadStickerInMenu;
import com.LorriLor.VideoSlideshow.model.theme_online.ThemeOnline;
import com.bazooka.networklibs.NetworkConfig;
import com.bazooka.networklibs.core.model.ListSticker;
import com.google.android.gms.ads.AdsStandIn;
import com.tikevideo.videosmaker.videoeditor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.List;

import app.ads.FacebookAdManager;
import app.ads2.AdManager;
import app.ads2.RewardedVideoManager;
import app.config.Constants;
import app.realm.RealmManager;
import common.util.AppPrefs;
import common.util.AppUtils;
import io.realm.Realm;
import host.ContentServer;
import host.Screens;

/** Home's new-theme and new-sticker lists from the app's start, their cache and downloads. */
@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {
    /**
     * Port 1 on the loopback address refuses connections, so every request made while this is set
     * fails.
     */
    private static final String SERVER_DOWN = "http://127.0.0.1:1/";
    private String server;

    @Before
    public void setUp() throws Exception {
        ContentServer.start();
        // The ContentServer's address is kept so that tearDown can undo a switch to SERVER_DOWN
        // and tests can build expected URLs from it.
        server = System.getProperty("app.server");
        // Removing the project folder makes every launch a first start, so the folders and the
        // bundled theme are set up anew.
        AppUtils.deleteFile(Constants.projectDir);
        RealmManager.instance = null;
    }

    @After
    public void tearDown() {
        System.setProperty("app.server", server);
        // Resets the ad fill that the rewarded-video test turns on and drops the ad manager
        // singletons, so the next test builds them from scratch.
        AdsStandIn.setFill(false);
        AdManager.reset();
        FacebookAdManager.instance = null;
        RewardedVideoManager.sharedInstance = null;
    }

    private static HomeActivity startHome() throws Exception {
        // Follows the launch through to HomeActivity, allowing 20000 ms. It then waits until both
        // lists have drawn a row, so tests can click children by index.
        HomeActivity home = (HomeActivity) Screens.follow(Screens.launch(), 20000);
        Screens.until(() -> home.rclThemeNew.getChildCount() > 0 && home.rclStickerNew.getChildCount() > 0, 5000);
        return home;
    }

    private static List<ThemeOnline> storedThemes() {
        Realm realm = Realm.getDefaultInstance();
        // findAll returns every stored theme, both the bundled one and those fetched from the
        // server.
        List<ThemeOnline> themes = realm.where(ThemeOnline.class).findAll();
        realm.close();
        return themes;
    }

    private static ThemeOnline storedTheme(int id) {
        for (ThemeOnline theme : storedThemes()) {
            if (theme.getId() == id) return theme;
        }
        // A missing id fails the test with the id named, instead of returning null.
        throw new AssertionError("no stored theme " + id);
    }

    @Test
    public void firstStartSetsUpFoldersAndStoresTheBundledTheme() throws Exception {
        startHome();
        ThemeOnline bundled = storedTheme(1);
        assertEquals("love", bundled.getName());
        assertTrue(bundled.isDownloaded());
        // The gif urls are paths under the extract folder, each one followed by a comma, including
        // the last.
        assertEquals("/love/Image/theme1.png,/love/Image/theme2.png,", bundled.getGifs().get(0).urls);
        assertEquals(2, new File(Constants.extractDir + "/love/Image").list().length);
        assertTrue(new File(Constants.audioDir + "Bemylife.mp3").isFile());
    }

    @Test
    public void themeListFromTheServerIsListedStoredAndShownFromTheRealmWhenTheServerIsDown() throws Exception {
        HomeActivity home = startHome();
        // The server lists 2 themes, and the badge tvNewTheme counts them. Realm then holds 3,
        // because the bundled theme with id 1 is kept beside them.
        assertEquals(2, home.rclThemeNew.getAdapter().getItemCount());
        assertEquals("2", home.tvNewTheme.getText().toString());
        assertEquals(View.VISIBLE, home.tvNewTheme.getVisibility());
        Screens.until(() -> storedThemes().size() == 3, 5000);
        assertEquals("Sunny", storedTheme(2).getName());
        assertEquals("Night", storedTheme(3).getName());

        System.setProperty("app.server", SERVER_DOWN);
        // A HomeActivity built while the server is down has only Realm to draw on. It must still
        // list the same 2 new themes, with Sunny first.
        HomeActivity offline = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screens.until(() -> offline.rclThemeNew.getAdapter().getItemCount() == 2, 5000);
        assertEquals("Sunny", HomeActivity.getThemeList(offline).get(0).getName());
        assertEquals("2", offline.tvNewTheme.getText().toString());
    }

    @Test
    public void stickerListFromTheServerIsListedCachedAndShownFromTheCacheWhenTheServerIsDown() throws Exception {
        HomeActivity home = startHome();
        assertEquals(2, home.rclStickerNew.getAdapter().getItemCount());
        assertEquals("2", home.tvNewSticker.getText().toString());
        // The sticker list is cached as a preference string; finding the quoted pack name shows
        // the raw JSON was kept.
        assertTrue(AppPrefs.getString("SHARE_CACHE_STICKER_NEW", "").contains("\"hearts\""));

        System.setProperty("app.server", SERVER_DOWN);
        HomeActivity offline = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screens.until(() -> offline.rclStickerNew.getAdapter().getItemCount() == 2, 5000);
        List<ListSticker> packs = HomeActivity.loadStickerPacks(offline);
        // Read back from the cache, the thumbnail URL still carries the server address the list
        // was fetched from, not SERVER_DOWN.
        assertEquals(server + "App/VideoEditor/Stickers/Sticker_IMG_Pack/stars.png", packs.get(1).getThumbBack());
        assertEquals("2", offline.tvNewSticker.getText().toString());
    }

    @Test
    public void themeDownloadUnzipsTheThemeAndMarksItDownloaded() throws Exception {
        HomeActivity home = startHome();
        home.rclThemeNew.getChildAt(0).performClick();
        Screens.idle(200);
        DialogDownLoadThemeMenu dialog = HomeActivity.getThemeFragment(home);
        assertEquals("Sunny", dialog.txtTitleDownload.getText().toString());
        // The done button starts the download. The wait until it is visible again marks the
        // download's end.
        dialog.tvDoneDialogTheme.performClick();
        Screens.until(() -> dialog.tvDoneDialogTheme.getVisibility() == View.VISIBLE, 10000);

        assertEquals(home.getString(R.string.text_download_success), dialog.txtTitleDownload.getText().toString());
        assertTrue(new File(Constants.extractDir + "/sunny/Image/theme2.png").isFile());
        ThemeOnline stored = storedTheme(2);
        assertTrue(stored.isDownloaded());
        assertEquals("/sunny/Image/theme1.png,/sunny/Image/theme2.png,", stored.getGifs().get(0).urls);
        // Once Sunny is downloaded, only one theme still counts as new.
        assertEquals(1, HomeActivity.countNewThemes(home));
    }

    @Test
    public void failedThemeDownloadShowsItsErrorStateAndOffersARetry() throws Exception {
        HomeActivity home = startHome();
        home.rclThemeNew.getChildAt(1).performClick();
        Screens.idle(200);
        DialogDownLoadThemeMenu dialog = HomeActivity.getThemeFragment(home);
        // The server goes down after the list has loaded but before the download starts, so only
        // the download fails.
        System.setProperty("app.server", SERVER_DOWN);
        dialog.tvDoneDialogTheme.performClick();
        Screens.until(() -> dialog.tvDoneDialogTheme.getVisibility() == View.VISIBLE, 10000);

        assertEquals(home.getString(R.string.text_check_connection), dialog.txtTitleDownload.getText().toString());
        assertEquals(home.getString(R.string.text_retry_download_pkg), dialog.tvDoneDialogTheme.getText().toString());
        // Nothing arrived, so the percentage stays at 0%, no night folder exists, and the item
        // stays not downloaded.
        assertEquals("0%", dialog.tvPercentDialogTheme.getText().toString());
        assertFalse(new File(Constants.extractDir + "/night").exists());
        assertFalse(DialogDownLoadThemeMenu.getThemeItem(dialog).isDownloaded());
    }

    @Test
    public void freeStickerPackDownloadsButALockedOneWaitsForAVideo() throws Exception {
        HomeActivity home = startHome();
        // Row 1 is the locked stars pack, whose button asks for a video instead of offering a
        // download.
        home.rclStickerNew.getChildAt(1).performClick();
        Screens.idle(200);
        DialogDownloadStickerInMenu dialog = HomeActivity.getStickerFragment(home);
        assertEquals("stars", dialog.txtTitleDownload.getText().toString());
        assertEquals(home.getString(R.string.homelists_watch_video), dialog.tvDoneDialogSticker.getText().toString());
        dialog.tvDoneDialogSticker.performClick();
        // With no ad filled, tapping that button downloads nothing.
        Screens.idle(500);
        assertFalse(new File(Constants.extractDir + "/stars").exists());

        // Page 0 of the pager is the free hearts pack. Turning to it without animation makes the
        // same button download its 3 files.
        dialog.viewpagerShowThumbStickerNew.setCurrentItem(0, false);
        Screens.idle(300);
        dialog.tvDoneDialogSticker.performClick();
        Screens.until(() -> dialog.tvDoneDialogSticker.getVisibility() == View.VISIBLE, 10000);
        assertEquals(3, new File(Constants.extractDir + "/hearts").list().length);
        assertEquals(home.getString(R.string.dialog_text_download_pkg_done), dialog.tvDoneDialogSticker.getText().toString());
    }

    @Test
    public void lockedStickerPackDownloadsAfterARewardedVideo() throws Exception {
        // With setFill(true) set before launch, the locked pack's button leads on to the download.
        // The wait needs both the folder and the button back in view.
        AdsStandIn.setFill(true);
        HomeActivity home = startHome();
        home.rclStickerNew.getChildAt(1).performClick();
        Screens.idle(200);
        DialogDownloadStickerInMenu dialog = HomeActivity.getStickerFragment(home);
        dialog.tvDoneDialogSticker.performClick();
        Screens.until(() -> new File(Constants.extractDir + "/stars").exists()
                && dialog.tvDoneDialogSticker.getVisibility() == View.VISIBLE, 10000);
        assertEquals(2, new File(Constants.extractDir + "/stars").list().length);
        // The pack is then stored as unlocked.
        assertTrue(DialogDownloadStickerInMenu.getCurrentPackage(dialog).isUnlock());
    }

    @Test
    public void bannerSlidesByItself() throws Exception {
        HomeActivity home = startHome();
        assertEquals(0, home.viewPager.getCurrentItem());
        // Each 3100 ms of idle main looper moves the banner one page, from 0 to 1 to 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(1, home.viewPager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(2, home.viewPager.getCurrentItem());
    }
}
