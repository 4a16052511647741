/*
 * Tests joining clips. The picker reached from home needs at least two selected clips and passes
 * them on in the order picked. The join screen's player moves on at the end of a range, and its
 * Join button runs a job whose output is measured with Media.seconds and Media.probe. open builds
 * the join screen from real sample paths and lengths, range sets the current clip's bars, and
 * runJoin taps Join and waits until the result screen is started. The rotated-clip test also reads
 * one raw grey frame from the output with ffmpeg to look for black side bars.
 */
package com.LorriLor.VideoSlideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.LorriLor.VideoSlideshow.model.Video;
import com.LorriLor.VideoSlideshow.ui.activity.HomeActivity;
import com.LorriLor.VideoSlideshow.ui.activity.ListVideoJoinActivity;
import com.LorriLor.VideoSlideshow.ui.activity.SaveActivity;
import com.LorriLor.VideoSlideshow.ui.activity.VideoJoinActivity;
import com.tikevideo.videosmaker.videoeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import host.Media;
import host.Screens;

/** The join picker, the join screen's player, and joins of clips of one size and of two sizes. */
@RunWith(RobolectricTestRunner.class)
public class JoinTest {
    /**
     * Root of the sample media, installed afresh for each test; all clip names are relative to it.
     */
    private File root;

    @Before
    public void setUp() throws Exception {
        // Camera/clip_a 6 s, clip_b 4 s at 320x240, 10 fps; Movies/clip_d 3 s at 240x320, 15 fps
        root = Media.install();
    }

    @Test
    public void pickerNeedsTwoVideosAndHandsThemOnInOrder() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.imgHomeJoiner.performClick();
        ListVideoJoinActivity list = (ListVideoJoinActivity) Screens.follow(home, 5000);
        // Folders load asynchronously, so the test waits at most 50 rounds of Screens.idle(100)
        // for the first one.
        for (int i = 0; i < 50 && list.folders.isEmpty(); i++) Screens.idle(100);
        list.folderRecycler.findViewHolderForAdapterPosition(0).itemView.performClick(); // Camera
        Screens.idle(100);
        // clip_b is picked before clip_a, so for now the selection runs against list order.
        list.videoRecycler.findViewHolderForAdapterPosition(1).itemView.performClick(); // clip_b
        list.videoRecycler.findViewHolderForAdapterPosition(0).itemView.performClick(); // clip_a
        Screens.idle(100);
        // Tapping an entry in the selected strip removes it; with clip_b gone, only clip_a remains
        // for the minimum check.
        list.photoRecycler.findViewHolderForAdapterPosition(0).itemView.performClick(); // removes clip_b
        Screens.idle(100);
        assertEquals(1, list.selectedVideos.size());

        // With one clip selected, the start button must only show the minimum-video dialog and
        // start nothing.
        touch(list.findViewById(R.id.linear_button_start_join));
        Screens.idle(100);
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals(list.getString(R.string.dialog_text_join_minimum_video),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString());

        // clip_b is picked again, now after clip_a, which is why the intent's list is expected to
        // be clip_a then clip_b.
        list.videoRecycler.findViewHolderForAdapterPosition(1).itemView.performClick(); // clip_b
        touch(list.findViewById(R.id.linear_button_start_join));
        Screens.idle(100);
        Intent join = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoJoinActivity.class.getName(), join.getComponent().getClassName());
        // The videos extra carries the picks as a parcelable list in the order they were made.
        List<Video> videos = join.getParcelableArrayListExtra("videos");
        assertEquals(new File(root, "Camera/clip_a.mp4").getPath(), videos.get(0).getPath());
        assertEquals(new File(root, "Camera/clip_b.mp4").getPath(), videos.get(1).getPath());
    }

    @Test
    public void playerGoesOnToTheNextClipAtTheRangeEnd() throws Exception {
        VideoJoinActivity join = open("Camera/clip_a.mp4", "Camera/clip_b.mp4");
        // Range 0..2 on clip_a ends after 2 s; the click starts playback, and 2.5 s of passing
        // time carries the player past that end to clip index 1.
        range(join, 0, 2);
        join.videoLayout.performClick();
        Screens.pass(2500);
        assertEquals(1, join.currentIndex);
        assertTrue(join.player.isPlaying());
        SeekBar end = join.findViewById(R.id.seekbar_end_join);
        // When the player moves to clip_b, the end bar takes its 4 s length as both maximum and
        // progress, so the new clip starts with its full range.
        assertEquals(4, end.getMax()); // clip_b's length in seconds
        assertEquals(4, end.getProgress());
    }

    @Test
    public void joiningClipsOfOneSizeGivesTheirRangesInOneFile() throws Exception {
        VideoJoinActivity join = open("Camera/clip_a.mp4", "Camera/clip_b.mp4");
        // clip_a keeps 1..4 (3 s), then clip_b is selected from the clip strip and set to 0..2 (2
        // s), so the join should last 3 + 2 = 5 s, within 0.2.
        range(join, 1, 4);
        join.clipRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        Screens.idle(100);
        range(join, 0, 2);
        String path = runJoin(join);
        assertEquals(5.0, Media.seconds(path), 0.2);
        // Both clips are 320 wide, and probe index 1 is compared with that width.
        assertEquals("320", Media.probe(path)[1]);
    }

    @Test
    public void joiningClipsOfTwoSizesFitsThemToTheFirstSize() throws Exception {
        VideoJoinActivity join = open("Camera/clip_a.mp4", "Movies/clip_d.mp4");
        // Only clip_a's range is set, to 2..4 (2 s). clip_d keeps its full 3 s, which gives 5 s in
        // total.
        range(join, 2, 4);
        String path = runJoin(join);
        assertEquals(5.0, Media.seconds(path), 0.2);
        String[] probe = Media.probe(path);
        // The output keeps clip_a's 320x240, so clip_d's 240x320 frames are fitted into the first
        // clip's size.
        assertEquals("320x240", probe[1] + "x" + probe[2]);
    }

    @Test
    public void joiningAClipTurnedOnItsSideShowsItUprightInTheFirstClipsFrame() throws Exception {
        File turned = new File(root, "../turned/clip_b.mp4"); // outside the media store
        turned.getParentFile().mkdirs();
        // -c copy keeps the streams untouched and only tags the video stream with rotate=90, so
        // the stored pixels stay 320x240 while players show the clip turned; -y overwrites any
        // earlier copy.
        Process copy = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-i", new File(root, "Camera/clip_b.mp4").getPath(),
                "-c", "copy", "-metadata:s:v:0", "rotate=90", turned.getPath()).inheritIO().start();
        // waitFor returns ffmpeg's exit status, and 0 means the tagged copy was written.
        assertEquals(0, copy.waitFor());
        VideoJoinActivity join = open("Camera/clip_a.mp4", "../turned/clip_b.mp4");
        range(join, 0, 2);
        String path = runJoin(join);
        String[] probe = Media.probe(path);
        // The output is 320x240 with probe index 4 at 0, so the turn has to be applied to the
        // pixels rather than carried over as a tag.
        assertEquals("320x240 0", probe[1] + "x" + probe[2] + " " + probe[4]);
        // At 4 s, in the turned clip: upright it is 180x240, with black bars of 70 beside it.
        Process frame = new ProcessBuilder("ffmpeg", "-loglevel", "error", "-ss", "4", "-i", path, "-frames:v", "1",
                "-f", "rawvideo", "-pix_fmt", "gray", "-").start();
        // The frame comes out as raw 8-bit grey, one byte per pixel, so a full 320x240 frame is
        // 76800 bytes.
        byte[] gray = frame.getInputStream().readAllBytes();
        assertEquals(320 * 240, gray.length);
        // Scans the 60 leftmost columns, which lie inside the 70-wide bar ((320 - 180) / 2). The &
        // 0xFF turns Java's signed byte into 0..255, and the brightest value must stay under 40
        // for the clip to count as letterboxed rather than stretched.
        int bar = 0;
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 60; x++) bar = Math.max(bar, gray[y * 320 + x] & 0xFF);
        }
        assertTrue("bar brightness " + bar, bar < 40);
    }

    /**
     * Builds the join screen's input from real sample files, in the order the names are given.
     */
    private VideoJoinActivity open(String... names) throws Exception {
        ArrayList<Video> videos = new ArrayList<>();
        for (String name : names) {
            String path = new File(root, name).getPath();
            // Each Video gets its path, its relative name as title and its length in milliseconds;
            // for example, 6.0 s becomes 6000, and the cast drops any fraction.
            videos.add(new Video(path, name, (int) (Media.seconds(path) * 1000)));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoJoinActivity.class)
                .putParcelableArrayListExtra("videos", videos);
        // setup brings the screen to resumed, and the idle lets its posted loading finish before
        // the test touches it.
        VideoJoinActivity join = Robolectric.buildActivity(VideoJoinActivity.class, intent).setup().get();
        Screens.idle(100);
        return join;
    }

    /** Sets the current clip's range bars as a user would. */
    private static void range(VideoJoinActivity join, int start, int end) {
        ((SeekBar) join.findViewById(R.id.seekbar_end_join)).setProgress(end);
        ((SeekBar) join.findViewById(R.id.seekbar_start_join)).setProgress(start);
    }

    /** Taps Join and lets it run; returns the file the result screen is opened with. */
    private static String runJoin(VideoJoinActivity join) throws Exception {
        // The job runs off the main thread. The loop polls up to 60 rounds of Screens.pass(500),
        // using peek so the intent stays in place for getNextStartedActivity.
        join.findViewById(R.id.tv_join).performClick();
        for (int i = 0; i < 60 && shadowOf(join).peekNextStartedActivity() == null; i++) {
            Screens.pass(500);
        }
        // If no start was recorded within the rounds, result is null and the next line throws.
        Intent result = shadowOf(join).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), result.getComponent().getClassName());
        return result.getStringExtra(SaveActivity.EXTRA_PATH);
    }

    /**
     * Sends a lone ACTION_UP at the view's origin, with both the down time and the event time set
     * to now; the join's start button is driven this way.
     */
    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }
}
