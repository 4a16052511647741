/*
 * Drives the font pack screen under Robolectric against the local content server. To stand in for
 * an outage, it switches the "app.server" property to a loopback port where nothing listens.
 * open() builds the activity and waits until the list shows both packs or the screen closes
 * itself. setUp starts the server and grants storage. It also deletes Constants.projectDir before
 * each test. tearDown restores the address read in setUp, because several tests change it mid-run.
 */
package com.bazooka.libpackfonts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tikevideo.videosmaker.videoeditor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.config.Constants;
import common.util.AppPrefs;
import common.util.AppUtils;
import host.ContentServer;
import host.Screens;

/** The font pack list of the content server, its cache, and a failed download. */
@RunWith(RobolectricTestRunner.class)
public class FontsManagerActivityTest {
    /**
     * Port 1 on loopback has no listener, so every request to this address fails to connect, which
     * the tests treat as the server being down.
     */
    private static final String SERVER_DOWN = "http://127.0.0.1:1/";
    private String server;

    @Before
    public void setUp() throws Exception {
        ContentServer.start();
        // Read after start(), which takes its port from this property, so tearDown can put back
        // the address the running server really answers on.
        server = System.getProperty("app.server");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppUtils.deleteFile(Constants.projectDir);
    }

    @After
    public void tearDown() {
        System.setProperty("app.server", server);
    }

    private static FontsManagerActivity open() throws Exception {
        FontsManagerActivity fonts = Robolectric.buildActivity(FontsManagerActivity.class).setup().get();
        // Two rows are the two packs the tests expect, Classic then Mono. A screen that finishes
        // itself, as with neither server nor cache, also ends the wait; either must happen within
        // 5000 ms.
        Screens.until(() -> fonts.rclPacks.getChildCount() == 2 || fonts.isFinishing(), 5000);
        return fonts;
    }

    private static AlertDialog dialog() {
        // Rereads the latest dialog on each call, so after a click it returns whichever dialog the
        // screen showed last, not one held from before.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aFailedDownloadShowsTheRetryDialogAndRetryDownloads() throws Exception {
        FontsManagerActivity fonts = open();
        fonts.rclPacks.getChildAt(0).performClick();
        // Gives the click time to show its confirm dialog before the dialog is read.
        Screens.idle(100);
        // The address changes after the list has loaded but before the download is confirmed, so
        // only the download fails.
        System.setProperty("app.server", SERVER_DOWN);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button taking the retry label is the sign that the download failed; the
        // wait is up to 10 s.
        Screens.until(() -> dialog().getButton(DialogInterface.BUTTON_POSITIVE).getText()
                .equals(fonts.getString(R.string.text_button_retry)), 10000);
        assertEquals(fonts.getString(R.string.message_download_error, "Classic"),
                ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        // A failed download must leave no folder for the pack.
        assertFalse(new File(Constants.fontsDir + "/Classic").exists());

        // With the working address back, the same retry button now downloads for real.
        System.setProperty("app.server", server);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.until(() -> fonts.downloaded.contains("Classic"), 10000);
        assertTrue(new File(Constants.fontsDir + "/Classic/Serif Bold.ttf").isFile());
        assertEquals(fonts.getString(R.string.textfonts_downloaded),
                ((TextView) fonts.rclPacks.getChildAt(0).findViewById(R.id.tv_state_font_pack)).getText().toString());
    }

    @Test
    public void theListFallsBackToItsCacheWhenTheServerIsDown() throws Exception {
        FontsManagerActivity first = open();
        assertEquals("Mono", first.packs.get(1).getName());
        // The first open stored the list JSON in preferences, and the second open must read it
        // back from there.
        assertTrue(AppPrefs.getString("CACHE_JSON_FONT_DATA", "").contains("\"mono\""));

        // The remote count of list changes moved on, so the list is asked for again.
        AppPrefs.putInt("RELOAD_FONT_PACKS", 0);
        System.setProperty("app.server", SERVER_DOWN);
        FontsManagerActivity offline = open();
        assertFalse(offline.isFinishing());
        assertEquals("Classic", offline.packs.get(0).getName());
        // The cached list keeps Mono's locked state, so its row still offers the video unlock.
        assertEquals(offline.getString(R.string.text_button_watch_video_unlock),
                ((TextView) offline.rclPacks.getChildAt(1).findViewById(R.id.tv_state_font_pack)).getText().toString());
    }

    @Test
    public void withoutCacheAndServerTheScreenSaysSoAndCloses() throws Exception {
        // The server is down before the first open of this test, so no list is fetched and no
        // cache has been stored.
        System.setProperty("app.server", SERVER_DOWN);
        FontsManagerActivity fonts = open();
        assertTrue(fonts.isFinishing());
        assertEquals(fonts.getString(R.string.message_network_not_available), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLockedPackStaysLockedWithoutAVideo() throws Exception {
        FontsManagerActivity fonts = open();
        fonts.rclPacks.getChildAt(1).performClick();
        Screens.idle(100);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The unlock attempt ends in a toast, awaited up to 15 s, whose text must be the busy
        // message.
        Screens.until(() -> ShadowToast.getLatestToast() != null, 15000);
        assertEquals(fonts.getString(R.string.text_video_system_busy), ShadowToast.getTextOfLatestToast());
        // With no video watched, Mono is neither unlocked nor downloaded.
        assertFalse(new File(Constants.fontsDir + "/Mono").exists());
    }
}
