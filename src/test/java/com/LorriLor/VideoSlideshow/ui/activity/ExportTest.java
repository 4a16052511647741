/*
 * Drives the slideshow editor's export from end to end under Robolectric with native graphics.
 * Each test opens the editor on generated single-colour photos, taps export, then watches the
 * render dialog, the editor's frame counters and the activity it starts. The finished video is
 * checked with ffprobe and MediaMetadataRetriever for its frame count, the colour of each photo
 * and the length of its audio track. A cancel must stop the frame counter and leave no files. The
 * helpers rely on setUp having installed media support, GL ES 2, a fresh Realm manager and the app
 * folders.
 */
package com.LorriLor.VideoSlideshow.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;

import com.tikevideo.videosmaker.videoeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;

import app.config.Constants;
import app.realm.RealmManager;
import app.util.AppFileSetup;
import app.video.render.VideoMaker;
import host.Media;
import host.Screens;

/** The editor's export: frames into the encoder, the music steps through ffmpeg, cancel. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExportTest {

    @Before
    public void setUp() throws Exception {
        Media.install();
        Screens.openGlEs2();
        // Drops the Realm manager singleton, so each test gets a new instance instead of one left
        // over from the previous test.
        RealmManager.instance = null;
        AppFileSetup.initAppFolders(RuntimeEnvironment.getApplication());
    }

    @Test
    public void everyFrameGoesIntoTheVideoInOrderAndTheVideoOpensInSaveActivity() throws Exception {
        VideoMakerActivity editor = openEditor(Color.RED, Color.GREEN, Color.BLUE);
        editor.findViewById(R.id.tv_export_video_maker).performClick();
        // The export's progress is read only once the editor plays; the 1000 ms that follow let
        // rendering get past frame 20.
        Screens.until(() -> editor.playing, 5000);
        Screens.pass(1000);
        assertTrue(editor.currentFrame > 20);
        // The progress text ends in the integer percentage of frames done. For example, with
        // currentFrame 45 of totalFrames 180 the text must end in " 25%".
        assertTrue(editor.renderDialog.txtRenderYourVideo.getText().toString()
                .endsWith(" " + editor.currentFrame * 100 / editor.totalFrames + "%"));
        String path = waitForResult(editor);
        assertTrue(path.startsWith(Constants.projectDir + "/Slideshow_"));
        // ffprobe fills nb_read_frames only when it decodes the stream, which is why -count_frames
        // is passed. The count must equal the editor's totalFrames.
        assertEquals(String.valueOf(editor.totalFrames), ffprobe(path, "v:0", "stream=nb_read_frames", "-count_frames"));
        MediaMetadataRetriever video = new MediaMetadataRetriever();
        video.setDataSource(path);
        // Three photos at 2 s each cover 0–2 s, 2–4 s and 4–6 s. Timestamps in microseconds over
        // 30 give 1.0 s, about 3.33 s and about 5.33 s, one inside each photo's span.
        assertColor(Color.RED, video.getFrameAtTime(30 * 1000000L / 30, MediaMetadataRetriever.OPTION_CLOSEST));
        assertColor(Color.GREEN, video.getFrameAtTime(100 * 1000000L / 30, MediaMetadataRetriever.OPTION_CLOSEST));
        assertColor(Color.BLUE, video.getFrameAtTime(160 * 1000000L / 30, MediaMetadataRetriever.OPTION_CLOSEST));
        // The working file in mvmTempDir must be gone by the time the result reaches SaveActivity.
        assertFalse(new File(Constants.mvmTempDir, ".video_temp.mp4").exists());
    }

    @Test
    public void theMusicIsLoopedOrCutToTheSlideshowsLength() throws Exception {
        // Two photos at 2 s make 4 s, so a 2 s track has to be looped and a 20 s track cut; both
        // must end at 4.0 s, within 0.05 s.
        for (int musicSeconds : new int[]{2, 20}) {
            // ffmpeg's lavfi sine source writes the tone to the default music path, which the
            // editor opened next picks up. -y overwrites the previous round's file.
            new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=duration=" + musicSeconds,
                    VideoMaker.getDefaultMusicPath()).inheritIO().start().waitFor();
            VideoMakerActivity editor = openEditor(Color.RED, Color.BLUE);
            editor.findViewById(R.id.tv_export_video_maker).performClick();
            String path = waitForResult(editor);
            double audio = Double.parseDouble(ffprobe(path, "a:0", "stream=duration"));
            assertEquals("music of " + musicSeconds + " s", 4.0, audio, 0.05);
        }
    }

    @Test
    public void cancelStopsTheExportAndLeavesNoVideo() throws Exception {
        VideoMakerActivity editor = openEditor(Color.RED, Color.GREEN, Color.BLUE);
        editor.findViewById(R.id.tv_export_video_maker).performClick();
        Screens.until(() -> editor.playing, 5000);
        Screens.pass(1000);
        // The first tap only shows a confirmation inside the dialog; the tap on
        // txtCancelRenderDialog is what cancels.
        editor.renderDialog.layoutCancel.performClick();
        Screens.idle(100);
        assertTrue(editor.renderDialog.layoutAlertRender.isShown());
        editor.renderDialog.txtCancelRenderDialog.performClick();
        Screens.until(() -> editor.renderDialog == null, 5000);
        // The counter is recorded once the dialog is gone and must not move over the next 2000 ms.
        // This shows that rendering stopped, not just that the dialog closed.
        int frame = editor.currentFrame;
        Screens.pass(2000);
        assertEquals(frame, editor.currentFrame);
        // Cancelling must remove the dialog, start no SaveActivity, and delete both the working
        // file and the output path.
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("DialogRenderVideo"));
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertFalse(new File(Constants.mvmTempDir, ".video_temp.mp4").exists());
        assertFalse(new File(VideoMaker.getInstance().getOutputPath()).exists());
    }

    /** Lets the export run to its end and returns the video SaveActivity was opened with. */
    private static String waitForResult(VideoMakerActivity editor) throws Exception {
        // Polls every 250 ms for up to 120000 ms, and the assert fails the test once the deadline
        // passes. peek leaves the intent queued, so the read below still gets it.
        long end = System.currentTimeMillis() + 120000;
        while (shadowOf(editor).peekNextStartedActivity() == null) {
            assertTrue("no result in time", System.currentTimeMillis() < end);
            Screens.pass(250);
        }
        Intent next = shadowOf(editor).getNextStartedActivity();
        // The export must end by opening SaveActivity, whose EXTRA_PATH carries the output video.
        assertEquals(SaveActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra(SaveActivity.EXTRA_PATH);
    }

    /** The editor on photos of one colour each, made here, at 2 s per photo. */
    private static VideoMakerActivity openEditor(int... colors) throws Exception {
        VideoMakerActivity editor = Slideshows.openEditor(colors);
        // The first duration choice sets 2 s per photo. Waiting for playback makes sure the editor
        // is playing before a test taps export.
        editor.layoutDurationChoices.getChildAt(0).performClick();
        Screens.until(() -> editor.playing, 5000);
        return editor;
    }

    /** One value of ffprobe for a stream of a file. */
    private static String ffprobe(String path, String stream, String entry, String... extra) throws Exception {
        ArrayList<String> command = new ArrayList<>();
        command.add("ffprobe");
        command.add("-v");
        command.add("error");
        // Extra options such as -count_frames go before the stream selection. csv=p=0 prints just
        // the value, without a section name.
        for (String option : extra) command.add(option);
        for (String part : new String[]{"-select_streams", stream, "-show_entries", entry, "-of", "csv=p=0", path}) {
            command.add(part);
        }
        Process process = new ProcessBuilder(command).start();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            // Only the first line of output is read. If ffprobe prints nothing, readLine gives
            // null and trim throws, which fails the test.
            return reader.readLine().trim();
        }
    }

    /** The colour in the middle of a frame. */
    private static void assertColor(int expected, Bitmap frame) {
        // Samples the centre pixel and lets each channel differ by at most 23, since the encoded
        // video does not keep colours exact. The message shows both colours as #AARRGGBB.
        int actual = frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2);
        assertTrue(String.format("expected #%08X, was #%08X", expected, actual),
                Math.abs(Color.red(expected) - Color.red(actual)) < 24
                        && Math.abs(Color.green(expected) - Color.green(actual)) < 24
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) < 24);
    }
}
