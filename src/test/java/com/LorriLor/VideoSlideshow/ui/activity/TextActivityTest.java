/*
 * Exercises the text screen that the editor's subtitle tab opens. openTexts taps the tab and
 * follows the started TextActivity, and save finishes that screen, passes its result to the editor
 * and pauses it so frames can be drawn by hand. The first test compares whole frames from before
 * and after a text is added to show it is drawn only inside its time range. The second, with ad
 * fill on, downloads a locked font pack through FontsManagerActivity and gives the text its font.
 */
package com.LorriLor.VideoSlideshow.ui.activity;

import static com.LorriLor.VideoSlideshow.ui.activity.Slideshows.openEditor;
import static com.LorriLor.VideoSlideshow.ui.activity.Slideshows.pause;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.LorriLor.VideoSlideshow.ui.view.CustomTextView;
import com.bazooka.libpackfonts.FontsManagerActivity;
import com.google.android.gms.ads.AdsStandIn;
import com.tikevideo.videosmaker.videoeditor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.ads.FacebookAdManager;
import app.ads2.AdManager;
import app.ads2.RewardedVideoManager;
import app.config.Constants;
import app.realm.RealmManager;
import app.util.ResourceIcons;
import app.video.render.VideoMaker;
import common.util.AppUtils;
import host.ContentServer;
import host.Screens;

/** The editor's subtitle tab: a styled text with its time range, and a font from a font pack. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextActivityTest {

    @Before
    public void setUp() throws Exception {
        ContentServer.start();
        Screens.openGlEs2();
        // Storage write permission is granted up front, so no screen in these tests finds it
        // missing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppUtils.deleteFile(Constants.projectDir);
        RealmManager.instance = null;
    }

    @After
    public void tearDown() {
        AdsStandIn.setFill(false);
        AdManager.reset();
        // The Facebook ad manager's static instance is cleared along with the other ad state.
        FacebookAdManager.instance = null;
        RewardedVideoManager.sharedInstance = null;
    }

    @Test
    public void aTextWithATimeRangeIsDrawnInFramesOfThatRangeOnly() throws Exception {
        VideoMakerActivity editor = openEditor(Color.RED, Color.GREEN, Color.BLUE);
        pause(editor);
        // These frames are drawn before any text exists, to be compared with the same frames once
        // it is saved.
        Bitmap[] plain = {frame(editor, 60), frame(editor, 205), frame(editor, 390)};
        TextActivity text = openTexts(editor);
        // Whitespace-only input is refused with a toast and the panel stays open; "Hi" is then
        // accepted and closes it.
        text.edtInput.setText("   ");
        text.findViewById(R.id.tv_ok_input).performClick();
        assertEquals(text.getString(R.string.dialog_input_text_toast), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, text.layoutInput.getVisibility());
        text.edtInput.setText("Hi");
        text.findViewById(R.id.tv_ok_input).performClick();
        assertEquals(View.GONE, text.layoutInput.getVisibility());
        Screens.pass(2500);

        // 13.5 s of slideshow: the range becomes 5.4 .. 8.1 s (frames 162 .. 243).
        drag(text.timelineView, 0f, 0.4f);
        drag(text.timelineView, 1f, 0.6f);
        // getOffsetX and getOffsetY carry the range's start and end times here: 0.4 × 13.5 and 0.6
        // × 13.5.
        assertEquals(5.4f, text.currentText.getOffsetX(), 0.01f);
        assertEquals(8.1f, text.currentText.getOffsetY(), 0.01f);
        save(editor, text);

        assertEquals("Hi", VideoMaker.getInstance().getTexts().get(0).getText());
        // Frame 205 lies inside 162 to 243 and must change; frames 60 and 390 lie outside and must
        // match pixel for pixel.
        assertTrue(plain[0].sameAs(frame(editor, 60)));
        assertFalse(plain[1].sameAs(frame(editor, 205)));
        assertTrue(plain[2].sameAs(frame(editor, 390)));
    }

    @Test
    public void aLockedFontPackDownloadsAfterAVideoAndTheTextUsesItsFont() throws Exception {
        AdsStandIn.setFill(true);
        VideoMakerActivity editor = openEditor(Color.RED, Color.GREEN, Color.BLUE);
        pause(editor);
        TextActivity text = openTexts(editor);
        // Confirming with nothing typed is accepted here, unlike the whitespace case; the text's
        // bitmap is kept to compare after the font change.
        text.findViewById(R.id.tv_ok_input).performClick();
        Screens.pass(2500);
        Bitmap before = text.currentText.getBitmap();

        text.findViewById(R.id.tv_more_font).performClick();
        FontsManagerActivity fonts = (FontsManagerActivity) Screens.follow(text, 5000);
        Screens.until(() -> fonts.rclPacks.getChildCount() == 2, 5000);
        fonts.rclPacks.getChildAt(1).performClick();
        Screens.idle(100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.until(() -> fonts.downloaded.contains("Mono"), 15000);
        assertTrue(new File(Constants.fontsDir + "/Mono/Mono Oblique.ttf").isFile());
        fonts.onBackPressed();
        // The fonts screen's cancelled result is handed to the text screen by hand, as Robolectric
        // doesn't deliver it.
        shadowOf(text).receiveResult(fonts.getIntent(), Activity.RESULT_CANCELED, null);

        CustomTextView.FontAdapter adapter = CustomTextView.getTabAdapter(text.customTextView);
        // The font list grows to four entries once the downloaded pack is picked up, its font
        // last.
        Screens.until(() -> adapter.getItemCount() == 4, 5000);
        assertEquals("Mono Oblique", adapter.items.get(3).getName());
        CustomTextView.getRecyclerView(text.customTextView).scrollToPosition(3);
        Screens.idle(100);
        CustomTextView.getRecyclerView(text.customTextView).findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(Constants.fontsDir + "/Mono/Mono Oblique.ttf", text.currentText.getFont().getFilePath());
        assertFalse(before.sameAs(text.currentText.getBitmap()));
        save(editor, text);
        assertEquals("Mono Oblique", VideoMaker.getInstance().getTexts().get(0).getFont().getName());
    }

    /** Taps the subtitle tab; the text screen opens with a new text in its input panel. */
    private static TextActivity openTexts(VideoMakerActivity editor) throws Exception {
        int tab = ResourceIcons.EditorTab.SUBTITLE.ordinal();
        editor.rclTabs.scrollToPosition(tab);
        Screens.pass(1000);
        touch(editor.rclTabs.findViewHolderForAdapterPosition(tab).itemView);
        TextActivity text = (TextActivity) Screens.follow(editor, 5000);
        assertEquals(View.VISIBLE, text.layoutInput.getVisibility());
        return text;
    }

    /** Saves (no interstitial to show) and hands the screen's result to the editor. */
    private static void save(VideoMakerActivity editor, TextActivity text) throws Exception {
        text.findViewById(R.id.tv_save_text).performClick();
        // The screen must be finishing right after the click, so no wait comes before the result
        // is read.
        assertTrue(text.isFinishing());
        shadowOf(editor).receiveResult(text.getIntent(), shadowOf(text).getResultCode(), null);
        pause(editor);
    }

    private static Bitmap frame(VideoMakerActivity editor, int frame) {
        // The editor's renderer draws the frame, then the preview view is copied into a bitmap of
        // its size.
        VideoMakerActivity.getRenderer(editor).drawFrame(frame);
        Bitmap bitmap = Bitmap.createBitmap(editor.previewView.getWidth(), editor.previewView.getHeight(), Bitmap.Config.ARGB_8888);
        editor.previewView.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void drag(View view, float from, float to) {
        long now = SystemClock.uptimeMillis();
        // from and to are fractions of the width along the middle row; on a 500-wide view 0.4 is x
        // = 200.
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() * from, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, view.getWidth() * to, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, view.getWidth() * to, y, 0));
    }

    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_UP at the origin is sent, the event the tab row reacts to here.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }
}
