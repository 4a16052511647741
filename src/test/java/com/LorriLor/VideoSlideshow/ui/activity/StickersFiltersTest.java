/*
 * Drives the editor's filter and sticker screens under Robolectric with native graphics. Each test
 * opens the editor on red, green and blue photos and enters a tab through openTab, then reads
 * pixels of frames drawn by hand to check where an effect landed. openTab stores the started
 * intent in the static request field, and back hands the screen's result to the editor under that
 * same intent, so back must follow openTab. setUp starts the content server and clears project
 * files and the Realm instance. tearDown restores app.server and turns ad fill and the ad managers
 * back off.
 */
package com.LorriLor.VideoSlideshow.ui.activity;

import static com.LorriLor.VideoSlideshow.ui.activity.Slideshows.openEditor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.LorriLor.VideoSlideshow.dialog.DialogDownloadStickerInMenu;
import com.LorriLor.VideoSlideshow.ui.adapter.AnimationStickerAdapter;
import com.LorriLor.VideoSlideshow.ui.fragment.StickerPagerFragment;
import com.LorriLor.VideoSlideshow.ui.view.CustomPreviewView;
import com.google.android.gms.ads.AdsStandIn;
import com.tikevideo.videosmaker.videoeditor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.ads2.AdManager;
import app.ads2.RewardedVideoManager;
import app.config.Constants;
import app.realm.RealmManager;
import app.util.ResourceIcons;
import app.video.render.VideoMaker;
import app.video.render.effect.FilterType;
import common.util.AppUtils;
import font.manager.ZipUtils;
import host.ContentServer;
import host.Media;
import host.Screens;

/** The editor's filter and sticker tabs, on photos of one colour each made here. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickersFiltersTest {
    /**
     * Expected colour of the sticker in the editor preview, checked only at frames inside the
     * sticker's time range.
     */
    private static final int PINK = 0xFFE91E63;
    /** The intent the editor's tab started its screen with. */
    private static Intent request;
    /**
     * app.server as it stood after setUp, written back in tearDown because the server-down test
     * points the property elsewhere.
     */
    private String server;

    @Before
    public void setUp() throws Exception {
        ContentServer.start();
        server = System.getProperty("app.server");
        Media.install();
        Screens.openGlEs2();
        // Files left by an earlier test are removed, since the pack tests assert that a pack
        // folder doesn't exist yet.
        AppUtils.deleteFile(Constants.projectDir);
        RealmManager.instance = null;
    }

    @After
    public void tearDown() {
        System.setProperty("app.server", server);
        // Fill goes back off because each locked-pack test expects its first unlock tap to find no
        // rewarded video and show the busy toast.
        AdsStandIn.setFill(false);
        AdManager.reset();
        RewardedVideoManager.sharedInstance = null;
    }

    @Test
    public void aFilterChangesThatImagesFrameAndSaveHandsItToTheEditor() throws Exception {
        VideoMakerActivity editor = openEditor(Color.RED, Color.GREEN, Color.BLUE);
        EditFilterActivity filter = (EditFilterActivity) openTab(editor, ResourceIcons.EditorTab.FILTER);
        // Row 1 of the photo strip is the green photo, so only the second photo's frames should
        // take the filter.
        filter.rclPhotos.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Filter views are found by FilterType ordinal, so this relies on the row listing the
        // types in enum order.
        filter.layoutFilters.getChildAt(FilterType.BMW.ordinal()).performClick();
        // Picking a filter restarts the preview; waiting for play first makes the next tap pause
        // rather than start it.
        Screens.until(() -> filter.playing, 10000);
        filter.imgPlay.performClick();
        Screens.idle(300);
        // Frame 200 lies in the green photo's time and should turn a non-black grey with equal
        // channels, while frames 30 and 350 keep their unfiltered red and blue.
        int grey = pixel(filter.mCustomPreviewView, 200, 0.5f);
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey) && Color.red(grey) > 0);
        assertColor(Color.RED, pixel(filter.mCustomPreviewView, 30, 0.5f));
        assertColor(Color.BLUE, pixel(filter.mCustomPreviewView, 350, 0.5f));

        filter.findViewById(R.id.tv_save_edit_filter).performClick();
        back(editor, filter);
        // The editor's own preview must draw the same grey, so the saved result reached it and not
        // only the filter screen.
        assertColor(grey, pixel(editor.previewView, 200, 0.5f));
        assertColor(Color.RED, pixel(editor.previewView, 30, 0.5f));
    }

    @Test
    public void aStickerAddedMovedAndTimedShowsInTheFramesOfItsTimeOnly() throws Exception {
        // With hearts already extracted, tapping the chooser's first item adds a sticker at once;
        // aPackDownloadUnzipsItIntoTheChooser taps the same item without it and gets a download.
        ZipUtils.unzip("stubs/server/App/VideoEditor/Stickers/Sticker_Zip/hearts.zip", Constants.extractDir);
        VideoMakerActivity editor = openEditor(Color.RED, Color.GREEN, Color.BLUE);
        EditStickerActivity sticker = (EditStickerActivity) openTab(editor, ResourceIcons.EditorTab.STICKER);
        GridView grid = grid(sticker, 0);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Screens.pass(2500);
        assertEquals(View.VISIBLE, sticker.timeRangeBar.getVisibility());
        View layer = sticker.drawView;
        // Moving from the layer's centre to its quarter point shifts the sticker up and left, so
        // it is checked at 0.25 while the centre keeps showing the photo.
        drag(layer, layer.getWidth() / 2f, layer.getHeight() / 2f, layer.getWidth() / 4f, layer.getHeight() / 4f);
        // 3 photos of 5 s make 13.5 s: the sticker from 5 s (frame 150) to 9 s (frame 270).
        View bar = sticker.timeRangeBar;
        // The thumbs travel the bar's width less 12 pixels at each end; on a 1024-pixel bar the
        // track is 1000 and the start thumb goes to 12 + 1000 × 5 / 13.5, about 382.
        float track = bar.getWidth() - 24;
        drag(bar, 12, bar.getHeight() / 2f, 12 + track * 5 / 13.5f, bar.getHeight() / 2f);
        drag(bar, bar.getWidth() - 12, bar.getHeight() / 2f, 12 + track * 9 / 13.5f, bar.getHeight() / 2f);
        assertEquals(5, Math.round(EditStickerActivity.getSelectedSticker(sticker).getTimeStart()));
        assertEquals(9, Math.round(EditStickerActivity.getSelectedSticker(sticker).getTimeEnd()));
        // GROW, with its own icon, stretches the sticker in about its own centre.
        int grow = ResourceIcons.StickerEffect.GROW.ordinal();
        // Scrolling first matters because findViewHolderForAdapterPosition returns null for a row
        // with no laid-out view.
        sticker.rclAnimations.scrollToPosition(grow);
        Screens.idle(100);
        sticker.rclAnimations.findViewHolderForAdapterPosition(grow).itemView.performClick();
        Screens.idle(100);
        // The holder is fetched again after the click, since the row may have been rebound to show
        // its selected icon.
        ImageView icon = ((AnimationStickerAdapter.AnimationStickerHolder) sticker.rclAnimations
                .findViewHolderForAdapterPosition(grow)).imgAnimSticker;
        assertEquals(R.drawable.ic_grow_sticker_elected, shadowOf(icon.getDrawable()).getCreatedFromResId());

        sticker.findViewById(R.id.tv_save_edit_sticker).performClick();
        back(editor, sticker);
        // Frames 172 and 200 lie within 150 to 270, so the quarter point is pink; frame 200's
        // centre stays green, and frames 100 and 350, outside the range, keep red and blue there.
        assertColor(PINK, pixel(editor.previewView, 172, 0.25f));
        assertColor(PINK, pixel(editor.previewView, 200, 0.25f));
        assertColor(Color.GREEN, pixel(editor.previewView, 200, 0.5f));
        assertColor(Color.RED, pixel(editor.previewView, 100, 0.25f));
        assertColor(Color.BLUE, pixel(editor.previewView, 350, 0.25f));
    }

    @Test
    public void aPackDownloadUnzipsItIntoTheChooser() throws Exception {
        VideoMakerActivity editor = openEditor(Color.RED, Color.GREEN, Color.BLUE);
        EditStickerActivity sticker = (EditStickerActivity) openTab(editor, ResourceIcons.EditorTab.STICKER);
        GridView grid = grid(sticker, 0);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // With no hearts folder the tap starts a download; the wait ends once the folder exists,
        // and the idle leaves time for all three files.
        Screens.until(() -> new File(Constants.extractDir + "/hearts").exists(), 10000);
        Screens.idle(300);
        assertEquals(3, new File(Constants.extractDir + "/hearts").list().length);
        grid.performItemClick(grid.getChildAt(2), 2, 0);
        // Once the pack is present, tapping the third item adds exactly one decor to VideoMaker's
        // list.
        assertEquals(1, VideoMaker.getInstance().getDecors().size());
        Screens.pass(2500);
        // The pack's third image is read from disk; its pixel at (8, 8) is what the preview centre
        // should show at frame 60.
        int third = BitmapFactory.decodeFile(Constants.extractDir + "/hearts/image_3.png").getPixel(8, 8);
        assertColor(third, pixel(sticker.previewView, 60, 0.5f));
    }

    @Test
    public void withTheServerDownTheChooserShowsThePacksHomeKept() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Home is waited on until its new-sticker list holds two packs, so those packs are kept
        // before the server changes.
        Screens.until(() -> home.rclStickerNew.getChildCount() == 2, 5000);
        // After this, app.server no longer names the content server, so the chooser's two pages
        // can only come from what home kept.
        System.setProperty("app.server", "http://127.0.0.1:1/");
        VideoMakerActivity editor = openEditor(Color.RED, Color.GREEN, Color.BLUE);
        EditStickerActivity sticker = (EditStickerActivity) openTab(editor, ResourceIcons.EditorTab.STICKER);
        grid(sticker, 1);
        assertEquals(2, sticker.chooserSticker.viewPager.getAdapter().getCount());
        assertEquals("stars", page(sticker, 1).pack.getFolder());
        assertEquals(View.VISIBLE, page(sticker, 1).btnUnlockSticker.getVisibility());
    }

    @Test
    public void aLockedPackStaysLockedUnlessTheRewardedVideoPlays() throws Exception {
        VideoMakerActivity editor = openEditor(Color.RED, Color.GREEN, Color.BLUE);
        EditStickerActivity sticker = (EditStickerActivity) openTab(editor, ResourceIcons.EditorTab.STICKER);
        // grid waits until page 1 is laid out, so its fragment and unlock button exist.
        grid(sticker, 1);
        StickerPagerFragment stars = page(sticker, 1);
        assertEquals(View.VISIBLE, stars.btnUnlockSticker.getVisibility());
        // With fill off the tap shows the busy toast and changes nothing: the button stays and no
        // stars folder is made.
        stars.btnUnlockSticker.performClick();
        Screens.idle(500);
        assertEquals(sticker.getString(R.string.text_video_system_busy), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, stars.btnUnlockSticker.getVisibility());
        assertFalse(new File(Constants.extractDir + "/stars").exists());

        AdsStandIn.setFill(true);
        stars.btnUnlockSticker.performClick();
        // With fill on, the unlock ends with the button gone and the pack's two files extracted.
        Screens.until(() -> stars.btnUnlockSticker.getVisibility() == View.GONE, 10000);
        assertEquals(2, new File(Constants.extractDir + "/stars").list().length);
    }

    @Test
    public void theEditorsNewStickersUnlockALockedPackThroughItsRewardedVideo() throws Exception {
        VideoMakerActivity editor = openEditor(Color.RED, Color.GREEN, Color.BLUE);
        // The sticker screen's chooser keeps the server's sticker list.
        grid((EditStickerActivity) openTab(editor, ResourceIcons.EditorTab.STICKER), 1);
        // The editor's stickers button opens DialogDownloadStickerInMenu, reached through
        // VideoMakerActivity.getStickerFragment.
        editor.findViewById(R.id.tv_stickers_video_maker).performClick();
        Screens.idle(300);
        DialogDownloadStickerInMenu dialog = VideoMakerActivity.getStickerFragment(editor);
        dialog.viewpagerShowThumbStickerNew.setCurrentItem(1, false);
        Screens.idle(300);
        // The first tap, with no fill, must leave the button asking for the video and no stars
        // folder.
        dialog.tvDoneDialogSticker.performClick();
        Screens.idle(500);
        assertEquals(editor.getString(R.string.text_video_system_busy), ShadowToast.getTextOfLatestToast());
        assertEquals(editor.getString(R.string.homelists_watch_video), dialog.tvDoneDialogSticker.getText().toString());
        assertFalse(new File(Constants.extractDir + "/stars").exists());

        AdsStandIn.setFill(true);
        dialog.tvDoneDialogSticker.performClick();
        // The download is done only when the folder exists and the button is visible again, now
        // with the done text.
        Screens.until(() -> new File(Constants.extractDir + "/stars").exists()
                && dialog.tvDoneDialogSticker.getVisibility() == View.VISIBLE, 10000);
        assertEquals(2, new File(Constants.extractDir + "/stars").list().length);
        assertEquals(editor.getString(R.string.dialog_text_download_pkg_done), dialog.tvDoneDialogSticker.getText().toString());
    }

    /** Taps the editor's tab and starts the screen it opens. */
    private static Activity openTab(VideoMakerActivity editor, ResourceIcons.EditorTab tab) throws Exception {
        editor.rclTabs.scrollToPosition(tab.ordinal());
        Screens.pass(1000);
        long now = SystemClock.uptimeMillis();
        // The tab reacts to a single ACTION_UP at (0, 0); no ACTION_DOWN is sent before it.
        editor.rclTabs.findViewHolderForAdapterPosition(tab.ordinal()).itemView
                .dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        // Robolectric records the started intent instead of launching it; it is kept in request
        // for back.
        request = shadowOf(editor).getNextStartedActivity();
        // Opening a tab must already have stopped the editor's preview.
        assertFalse(editor.playing);
        // The screen is built from the intent's component class and with the intent itself, so it
        // gets the editor's extras.
        Activity screen = Robolectric.buildActivity(Class.forName(request.getComponent().getClassName())
                .asSubclass(Activity.class), request).setup().get();
        Screens.idle(300);
        return screen;
    }

    /** The screen saved: its result goes to the editor, which plays again; then it pauses. */
    private static void back(VideoMakerActivity editor, Activity screen) throws Exception {
        // The wait covers a screen that finishes some time after its save tap.
        Screens.until(screen::isFinishing, 5000);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result goes back under the intent openTab kept, as the system would deliver it.
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, null);
        Screens.until(() -> editor.playing, 5000);
        editor.imgPlay.performClick();
        Screens.idle(50);
    }

    /**
     * The fragment is asked of the pager adapter on every call rather than held here.
     */
    private static StickerPagerFragment page(EditStickerActivity sticker, int position) {
        return (StickerPagerFragment) sticker.chooserSticker.viewPager.getAdapter()
                .instantiateItem(sticker.chooserSticker.viewPager, position);
    }

    /** The chooser's page {@code position}, once the sticker list came and the page is laid out. */
    private static GridView grid(EditStickerActivity sticker, int position) throws Exception {
        Screens.until(() -> sticker.chooserSticker.viewPager.getAdapter() != null, 5000);
        sticker.chooserSticker.viewPager.setCurrentItem(position, false);
        // Both checks are needed: the grid is null until the page's view exists and empty until
        // its items are laid out.
        Screens.until(() -> page(sticker, position).gridSticker != null
                && page(sticker, position).gridSticker.getChildCount() > 0, 5000);
        return page(sticker, position).gridSticker;
    }

    private static int pixel(CustomPreviewView view, int frame, float at) {
        // The frame is rendered into the view before the view is drawn into a bitmap of its size;
        // at 0.5 on a 400 by 300 view the sample is (200, 150), at 0.25 it is (100, 75).
        view.drawFrame(frame);
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel((int) (bitmap.getWidth() * at), (int) (bitmap.getHeight() * at));
    }

    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        // The move comes in two steps, to the midpoint at 50 ms and the end at 100 ms, with the up
        // at 150 ms.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    private static void assertColor(int expected, int actual) {
        // Only red, green and blue are compared, each within 7, and alpha is ignored: #FFFF0000
        // against #FFFA0203 passes with differences 5, 2 and 3.
        assertTrue(String.format("expected #%08X, was #%08X", expected, actual),
                Math.abs(Color.red(expected) - Color.red(actual)) < 8
                        && Math.abs(Color.green(expected) - Color.green(actual)) < 8
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) < 8);
    }
}
