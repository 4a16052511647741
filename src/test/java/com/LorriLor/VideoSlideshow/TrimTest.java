/*
 * Covers the trimmer and the result screen after it. The mp3 tile's picker and the camera-capture
 * path must each open the trimmer with a Video whose getWidth matches the 6 s clip. The trim and
 * mp3 jobs must produce files of the chosen length. A deleted input must end in a failure toast
 * with no next screen. The last test drives the result screen's exit dialog through its cancel, no
 * and save answers. open starts the trimmer on a file, runJob sets the range and waits for the
 * next start, and leave opens the result screen and presses back.
 */
package com.LorriLor.VideoSlideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.LorriLor.VideoSlideshow.model.Video;
import com.LorriLor.VideoSlideshow.ui.activity.HomeActivity;
import com.LorriLor.VideoSlideshow.ui.activity.ListVideoActivity;
import com.LorriLor.VideoSlideshow.ui.activity.SaveActivity;
import com.LorriLor.VideoSlideshow.ui.activity.VideoTrimmerActivity;
import com.tikevideo.videosmaker.videoeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.dialog.ExitDialog;
import host.Media;
import host.Screens;

/** The trimmer's two ffmpeg jobs from its screen, and the result screen's exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class TrimTest {
    /**
     * The sample clip every test picks, trims or copies, taken from a fresh install for each test.
     */
    private File clip;

    @Before
    public void setUp() throws Exception {
        clip = new File(Media.install(), "Camera/clip_a.mp4"); // 6 s with sound
    }

    @Test
    public void mp3TileListsTheStoreVideosAndOpensOneInTheTrimmer() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.imgHomeMp3.performClick();
        ListVideoActivity list = (ListVideoActivity) Screens.follow(home, 5000);
        // Folders load asynchronously, so the test waits at most 50 rounds of Screens.idle(100).
        for (int i = 0; i < 50 && list.folders.isEmpty(); i++) Screens.idle(100);
        // Folders are expected in the order Camera, then Movies.
        assertEquals("Camera", list.folders.get(0).getFolder());
        assertEquals("Movies", list.folders.get(1).getFolder());
        list.folderRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.idle(100);
        // The Camera folder holds the two samples clip_a and clip_b, and position 0 is clip_a, the
        // file opened below.
        assertEquals(2, list.videos.size());
        list.videoRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.idle(100);
        Intent trimmer = shadowOf(list).getNextStartedActivity();
        // The picker opened from the mp3 tile passes TYPE_MP3 on to the trimmer in the type extra.
        assertEquals(VideoTrimmerActivity.TYPE_MP3, trimmer.getStringExtra("type"));
        Video video = trimmer.getParcelableExtra("video");
        assertEquals(clip.getPath(), video.getPath());
        // getWidth is compared with 6000, within 100, which is the clip's 6 s in milliseconds.
        assertEquals(6000, video.getWidth(), 100);
    }

    @Test
    public void aRecordedVideoOpensInTheTrimmerWithItsLength() throws Exception {
        Intent picker = new Intent(RuntimeEnvironment.getApplication(), ListVideoActivity.class)
                .putExtra("type", VideoTrimmerActivity.TYPE_TRIM);
        ListVideoActivity list = Robolectric.buildActivity(ListVideoActivity.class, picker).setup().get();
        // Tapping the camera row asks for a video capture whose output uri uses the app's provider
        // authority.
        touch(list.findViewById(R.id.ln_call_camera));
        Intent capture = shadowOf(list).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.tikevideo.videosmaker.videoeditor.provider", output.getAuthority());
        // No camera runs here, so the test writes the clip to list.outputPath itself before
        // reporting success.
        Files.copy(clip.toPath(), new File(list.outputPath).toPath()); // the camera app writes
        // receiveResult delivers RESULT_OK with null data, so the screen has to use its own
        // outputPath to find the recording.
        shadowOf(list).receiveResult(capture, Activity.RESULT_OK, null);
        Screens.idle(100);
        Video video = shadowOf(list).getNextStartedActivity().getParcelableExtra("video");
        assertEquals(list.outputPath, video.getPath());
        assertEquals(6000, video.getWidth(), 100);
    }

    private static VideoTrimmerActivity open(String type, File video) throws Exception {
        // The Video's third argument is 0 here, unlike the measured lengths the pickers pass.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoTrimmerActivity.class)
                .putExtra("type", type).putExtra("video", new Video(video.getPath(), video.getName(), 0));
        VideoTrimmerActivity trimmer = Robolectric.buildActivity(VideoTrimmerActivity.class, intent).setup().get();
        Screens.idle(100);
        return trimmer;
    }

    /** Chooses start..end, taps Save and lets the job run; returns the screen it went on to. */
    private static Intent runJob(VideoTrimmerActivity trimmer, int start, int end) throws Exception {
        // Progress counts seconds: a range of 1..4 is expected to give a file of about 3 s below.
        trimmer.seekBarStart.setProgress(start);
        trimmer.seekBarEnd.setProgress(end);
        trimmer.findViewById(R.id.tv_save_trimmer).performClick();
        // Polls up to 40 rounds of Screens.pass(500). peek leaves the intent in place, and
        // getNextStartedActivity returns null when no start ever came.
        for (int i = 0; i < 40 && shadowOf(trimmer).peekNextStartedActivity() == null; i++) {
            Screens.pass(500);
        }
        return shadowOf(trimmer).getNextStartedActivity();
    }

    @Test
    public void trimmingGivesAVideoOfTheChosenLength() throws Exception {
        Intent result = runJob(open(VideoTrimmerActivity.TYPE_TRIM, clip), 1, 4);
        assertEquals(SaveActivity.class.getName(), result.getComponent().getClassName());
        String path = result.getStringExtra(SaveActivity.EXTRA_PATH);
        // The trim 4 - 1 gives 3 s, within 0.3.
        assertEquals(3.0, Media.seconds(path), 0.3);
        // Probe index 3 must name the h264 codec.
        assertTrue(Media.probe(path)[3].contains("h264"));
    }

    @Test
    public void mp3GivesAnAudioFileOfTheChosenLength() throws Exception {
        // A range of 2..5 gives 3 s of audio, saved under a .mp3 name.
        Intent result = runJob(open(VideoTrimmerActivity.TYPE_MP3, clip), 2, 5);
        String path = result.getStringExtra(SaveActivity.EXTRA_PATH);
        assertTrue(path.endsWith(".mp3"));
        assertEquals(3.0, Media.seconds(path), 0.3);
        assertEquals("mp3 ", Media.probe(path)[3]);
    }

    @Test
    public void aFailingFfmpegRunReportsFailureAndStays() throws Exception {
        // createTempFile has already made an empty file at that name, which is why the copy needs
        // REPLACE_EXISTING.
        File copy = File.createTempFile("gone", ".mp4");
        Files.copy(clip.toPath(), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        VideoTrimmerActivity trimmer = open(VideoTrimmerActivity.TYPE_TRIM, copy);
        // The input is deleted after the trimmer opened, so the job finds no file when Save is
        // tapped.
        assertTrue(copy.delete());
        // No start is recorded, so runJob returns null after its 40 rounds. The screen stays,
        // shows the trim_failed toast and closes its progress dialog.
        assertNull(runJob(trimmer, 0, 3));
        assertEquals(trimmer.getString(R.string.trim_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(trimmer.progressDialog.isShowing());
    }

    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /**
     * Opens the result screen on the path, idles so it settles, then presses back to raise its
     * exit dialog.
     */
    private static SaveActivity leave(String path) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveActivity.class)
                .putExtra(SaveActivity.EXTRA_PATH, path);
        SaveActivity save = Robolectric.buildActivity(SaveActivity.class, intent).setup().get();
        Screens.idle(100);
        save.onBackPressed();
        return save;
    }

    @Test
    public void exitDialogSavesLeavesOrStays() throws Exception {
        String path = clip.getPath();
        SaveActivity save = leave(path);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitDialog && dialog.isShowing());
        // Cancel closes the dialog and keeps the screen open.
        touch(dialog.findViewById(R.id.btnCancel));
        assertFalse(dialog.isShowing());
        assertFalse(save.isFinishing());

        // No finishes the screen with result code 333, sends the ACTION_VIDEO_GALLERY broadcast,
        // and leaves the file out of the media scanner.
        save.onBackPressed();
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.btnNo));
        assertTrue(save.isFinishing());
        assertEquals(333, shadowOf(save).getResultCode());
        // get(0) is the first broadcast sent in this test, since each test starts with a fresh
        // application.
        assertEquals("ACTION_VIDEO_GALLERY",
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
        assertFalse(ShadowMediaScannerConnection.getSavedPaths().contains(path));

        // A fresh result screen answered with Save finishes, passes the path to the media scanner
        // and shows a toast.
        save = leave(path);
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.btnSave));
        assertTrue(save.isFinishing());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }
}
