/*
 * Covers the photo picker and the slideshow editor. For the picker, it tests the minimum of three
 * photos and the order in which they are passed on. For the editor, it tests frame count, playback
 * timing, transitions, durations, themes, and photo replace and insert. Editor tests open on red,
 * green and blue photos from Slideshows and switch tabs through tab. After each change they call
 * pause, then draw frames by hand through the renderer. pixel samples a frame at a fraction of the
 * preview's size, and assertColor compares colours within a small tolerance.
 */
package com.LorriLor.VideoSlideshow.ui.activity;

import static com.LorriLor.VideoSlideshow.ui.activity.Slideshows.openEditor;
import static com.LorriLor.VideoSlideshow.ui.activity.Slideshows.pause;
import static com.LorriLor.VideoSlideshow.ui.activity.Slideshows.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LorriLor.VideoSlideshow.model.LocalImage;
import com.tikevideo.videosmaker.videoeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import app.realm.RealmManager;
import app.util.AppFileSetup;
import app.util.ResourceIcons;
import app.video.render.ThemeUtils;
import host.Media;
import host.Screens;

/** The photo picker's hand-off, and the slideshow editor's preview and tabs on photos made here. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoMakerTest {
    private static final int RED = Color.RED;
    private static final int GREEN = Color.GREEN;
    private static final int BLUE = Color.BLUE;

    @Before
    public void setUp() throws Exception {
        Media.install();
        Screens.openGlEs2();
        RealmManager.instance = null;
    }

    @Test
    public void pickerNeedsThreePhotosAndHandsThemOnInTheirOrder() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.buttonVideoMaker.performClick();
        ListPhotoActivity list = (ListPhotoActivity) Screens.follow(home, 5000);
        Screens.until(() -> !list.folders.isEmpty(), 5000);
        for (int i = 0; i < list.folders.size(); i++) {
            if (list.folders.get(i).getFolder().equals("Pictures")) {
                list.rclFolder.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        Screens.idle(200);
        assertEquals(3, list.photos.size());
        tapPhoto(list, 0);
        tapPhoto(list, 1);
        // With two photos chosen, start shows the minimum-photo dialog and nothing is started.
        touch(list.layoutStart);
        Screens.idle(100);
        assertEquals(list.getString(R.string.dialog_text_minimum_photo),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString());
        assertNull(shadowOf(list).getNextStartedActivity());

        // Tapping the first chosen thumbnail removes it, leaving photo 1 alone, as the count of 1
        // shows.
        list.rclPhotoChoose.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.idle(100);
        assertEquals(list.getString(R.string.text_number, 1), list.tvNumber.getText().toString());
        // Adding photos 2 and 0 makes the order 1, 2, 0, which the extra must keep.
        tapPhoto(list, 2);
        tapPhoto(list, 0);
        touch(list.layoutStart);
        // peek waits for the start without taking the intent, which get then takes.
        Screens.until(() -> shadowOf(list).peekNextStartedActivity() != null, 5000);
        Intent editor = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoMakerActivity.class.getName(), editor.getComponent().getClassName());
        ArrayList<LocalImage> chosen = editor.getParcelableArrayListExtra("BUNDLE_LIST_CHOSEN_PHOTO");
        assertEquals(3, chosen.size());
        assertEquals(list.photos.get(1).getPath(), chosen.get(0).getPath());
        assertEquals(list.photos.get(2).getPath(), chosen.get(1).getPath());
        assertEquals(list.photos.get(0).getPath(), chosen.get(2).getPath());
    }

    @Test
    public void thePreviewPlaysAndEachFrameShowsThePhotoOfItsTime() throws Exception {
        VideoMakerActivity editor = openEditor(RED, GREEN, BLUE);
        // Three photos of 5 s at 30 frames a second are 450 frames, less 15 per photo: 405.
        assertEquals(3 * 5 * 30 - 3 * 15, editor.totalFrames);
        int start = editor.currentFrame;
        Screens.pass(1000);
        // One second of play should advance about 30 frames; 25 to 35 allows for timing.
        assertTrue(editor.currentFrame - start >= 25 && editor.currentFrame - start <= 35);
        assertEquals("00:01", editor.tvTime.getText().toString());
        pause(editor);
        // Frame 30 is in the first photo, 200 in the second and 350 in the third.
        assertColor(RED, pixel(editor, 30, 0.5f));
        assertColor(GREEN, pixel(editor, 200, 0.5f));
        assertColor(BLUE, pixel(editor, 350, 0.5f));
    }

    @Test
    public void aChosenTransitionBringsTheNextPhotoInWithItsShape() throws Exception {
        VideoMakerActivity editor = openEditor(RED, GREEN, BLUE);
        tab(editor, ResourceIcons.EditorTab.TRANSITION);
        // The transition view is found by CIRCLE's position in editor.transitions, not by its
        // ordinal.
        editor.layoutTransition.getChildAt(editor.transitions.indexOf(ResourceIcons.TransitionType.CIRCLE)).performClick();
        pause(editor);
        // Photo 2 comes in over frames 135..150: a third of the way, a circle of it in the middle.
        assertColor(GREEN, pixel(editor, 140, 0.5f));
        // Near the corner, frame 140 still shows red outside the circle, and by frame 150 the
        // corner is green too.
        assertColor(RED, pixel(editor, 140, 0.1f));
        assertColor(GREEN, pixel(editor, 150, 0.1f));
    }

    @Test
    public void durationChangesTheFrameCountAndTheTimes() throws Exception {
        VideoMakerActivity editor = openEditor(RED, GREEN, BLUE);
        tab(editor, ResourceIcons.EditorTab.DURATION);
        editor.layoutDurationChoices.getChildAt(0).performClick();
        pause(editor);
        // This assertion takes DURATIONS[0] seconds per photo at 30 frames a second with no frames
        // taken off; frame 170 being blue means two photos end before it.
        assertEquals(VideoMakerActivity.DURATIONS[0] * 3 * 30, editor.totalFrames);
        assertColor(BLUE, pixel(editor, 170, 0.5f));
    }

    @Test
    public void aThemeSwitchChangesTheDrawnFrame() throws Exception {
        // Folders and the default theme are set up before the editor opens, so its theme row has
        // entries.
        AppFileSetup.initAppFolders(RuntimeEnvironment.getApplication());
        ThemeUtils.initDefaultTheme(RuntimeEnvironment.getApplication());
        VideoMakerActivity editor = openEditor(RED, GREEN, BLUE);
        ViewGroup themes = (ViewGroup) editor.categoryView.getChildAt(0);
        // The theme row, the first child of categoryView, may fill in after the editor opens.
        Screens.until(() -> themes.getChildCount() >= 2, 5000);
        pause(editor);
        Bitmap plain = frame(editor, 10);
        themes.getChildAt(1).performClick();
        pause(editor);
        // Theme 1 must change frame 10, and going back to theme 0 must restore it exactly; each
        // switch restarts the preview, hence pause.
        assertFalse(plain.sameAs(frame(editor, 10)));
        themes.getChildAt(0).performClick();
        pause(editor);
        assertTrue(plain.sameAs(frame(editor, 10)));
    }

    @Test
    public void replaceAndInsertPutThePickedPhotoAtTheMarkedPlace() throws Exception {
        VideoMakerActivity editor = openEditor(RED, GREEN, BLUE);
        tab(editor, ResourceIcons.EditorTab.DURATION);
        // Row 1 of the strip marks the green photo as the place to replace and insert.
        editor.rclPhotos.findViewHolderForAdapterPosition(1).itemView.performClick();
        pick(editor, R.id.tv_replace_photo, photo(Color.YELLOW));
        assertColor(Color.YELLOW, pixel(editor, 200, 0.5f));
        pick(editor, R.id.tv_insert_photo, photo(Color.CYAN));
        // Cyan goes in at the marked place and shifts yellow and blue on: four photos give 4 × 150
        // − 60 = 540 frames, with cyan at 200, yellow at 350 and blue at 500.
        assertEquals(4 * 5 * 30 - 4 * 15, editor.totalFrames);
        assertColor(Color.CYAN, pixel(editor, 200, 0.5f));
        assertColor(Color.YELLOW, pixel(editor, 350, 0.5f));
        assertColor(BLUE, pixel(editor, 500, 0.5f));
    }

    private static void tab(VideoMakerActivity editor, ResourceIcons.EditorTab tab) throws Exception {
        editor.rclTabs.scrollToPosition(tab.ordinal());
        Screens.pass(1000);
        // The tab is triggered by a lone ACTION_UP sent through touch.
        touch(editor.rclTabs.findViewHolderForAdapterPosition(tab.ordinal()).itemView);
        Screens.idle(100);
    }

    /** Taps a photo button and answers the device's picker with the store's uri of {@code path}. */
    private static void pick(VideoMakerActivity editor, int button, String path) throws Exception {
        editor.findViewById(button).performClick();
        Intent picker = shadowOf(editor).getNextStartedActivity();
        // The device picker is asked with ACTION_PICK, and is answered with only a content uri.
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        long id;
        try (Cursor cursor = editor.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id"}, "_data = ?", new String[]{path}, null)) {
            // The lookup by the _data column finds only scanned files, as Slideshows.photo makes
            // them; a false moveToFirst means the path isn't in the store.
            assertTrue(cursor.moveToFirst());
            id = cursor.getLong(0);
        }
        Intent result = new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id));
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, result);
        pause(editor);
    }

    /** Frame {@code frame} as the preview shows it. */
    private static Bitmap frame(VideoMakerActivity editor, int frame) {
        VideoMakerActivity.getRenderer(editor).drawFrame(frame);
        Bitmap bitmap = Bitmap.createBitmap(editor.previewView.getWidth(), editor.previewView.getHeight(), Bitmap.Config.ARGB_8888);
        editor.previewView.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The preview's pixel at ({@code at}, {@code at}) of its size in frame {@code frame}. */
    private static int pixel(VideoMakerActivity editor, int frame, float at) {
        Bitmap bitmap = frame(editor, frame);
        // At 0.5 on a 400 by 300 preview this samples (200, 150).
        return bitmap.getPixel((int) (bitmap.getWidth() * at), (int) (bitmap.getHeight() * at));
    }

    private static void assertColor(int expected, int actual) {
        // Red, green and blue must each differ by less than 8; alpha is not compared.
        assertTrue(String.format("expected #%08X, was #%08X", expected, actual),
                Math.abs(Color.red(expected) - Color.red(actual)) < 8
                        && Math.abs(Color.green(expected) - Color.green(actual)) < 8
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) < 8);
    }

    private static void tapPhoto(ListPhotoActivity list, int position) throws InterruptedException {
        list.rclPhoto.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The idle lets the tap's change to the chosen list settle before the next step.
        Screens.idle(100);
    }

    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }
}
