/*
 * Fills the app's project folder with results by copying sample media there, and takes some of
 * them through the result screen's exit dialog. It then opens the gallery, either as its own
 * screen or as a tab inside home, and compares the sorted paths each of its two pages shows. paths
 * always waits for the video page's progress dialog first, then reads whichever page is asked for.
 * The tests cover which files each page lists, tab switching with its colours, opening a row in
 * the player, and both pages reloading on the gallery broadcast.
 */
package com.LorriLor.VideoSlideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorriLor.VideoSlideshow.model.Video;
import com.LorriLor.VideoSlideshow.ui.activity.GalleryPlayerActivity;
import com.LorriLor.VideoSlideshow.ui.activity.HomeActivity;
import com.LorriLor.VideoSlideshow.ui.activity.MyVideoActivity;
import com.LorriLor.VideoSlideshow.ui.activity.SaveActivity;
import com.LorriLor.VideoSlideshow.ui.fragment.MyVideoFragment;
import com.LorriLor.VideoSlideshow.ui.fragment.gallery.GalleryListFragment;
import com.LorriLor.VideoSlideshow.ui.fragment.gallery.Mp3GalleryFragment;
import com.LorriLor.VideoSlideshow.ui.fragment.gallery.VideoGalleryFragment;
import com.tikevideo.videosmaker.videoeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.config.Constants;
import butterknife.internal.DebouncingOnClickListener;
import app.dialog.ExitDialog;
import host.Media;
import host.Screens;

/** My videos: what its two pages list, playing a row, and the reload on the gallery broadcast. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Root of the sample media installed for this test; made copies from paths relative to it.
     */
    private File samples;
    /**
     * The folder at Constants.projectDir; the tests put their results here and expect the gallery
     * to list them.
     */
    private File folder;

    @Before
    public void setUp() throws Exception {
        samples = Media.install();
        folder = new File(Constants.projectDir);
        // listFiles gives null when the folder does not exist yet, which the loop condition guards
        // against. mkdirs then makes sure the folder exists for made.
        File[] old = folder.listFiles();
        for (int i = 0; old != null && i < old.length; i++) old[i].delete();
        folder.mkdirs();
        // A click that ends another test leaves ButterKnife's shared debounce shut: the post
        // that opens it again went away with that test's looper.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** A result as the trimmer writes it into the app's folder (a copy of a sample). */
    private File made(String name, String sample) throws Exception {
        File file = new File(folder, name);
        // Files.copy throws if the name already exists, which the emptied folder in setUp prevents
        // within one test as long as names are not reused.
        Files.copy(new File(samples, sample).toPath(), file.toPath());
        return file;
    }

    /** The result screen of the file, left with an answer of its exit dialog. */
    private static void leave(File file, int answer) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveActivity.class)
                .putExtra(SaveActivity.EXTRA_PATH, file.getPath());
        // setup brings the result screen to resumed, and pressing back there shows its exit
        // dialog, which getLatestDialog then finds.
        Robolectric.buildActivity(SaveActivity.class, intent).setup().get().onBackPressed();
        long now = SystemClock.uptimeMillis();
        // answer is the view id of one of the dialog's buttons, such as R.id.btnSave or
        // R.id.btnNo, and it receives a lone ACTION_UP at its origin.
        ShadowDialog.getLatestDialog().findViewById(answer)
                .dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        Screens.idle(100);
    }

    /**
     * Returns the first fragment of the given class among the manager's fragments; if none
     * matches, the test fails with the class's simple name as the message.
     */
    private static GalleryListFragment page(FragmentManager gallery, Class<?> type) {
        for (Fragment fragment : gallery.getFragments()) {
            if (type.isInstance(fragment)) return (GalleryListFragment) fragment;
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** The paths a page shows once the loads are done (the video page's dialog is gone). */
    private static List<String> paths(FragmentManager gallery, Class<?> type) throws Exception {
        // The video page is looked up whichever page is asked for, because its progress dialog
        // marks the end of loading. The wait is capped at 300 rounds of Screens.idle(50), and
        // after that the list is read as it stands.
        VideoGalleryFragment videos = (VideoGalleryFragment) page(gallery, VideoGalleryFragment.class);
        for (int i = 0; i < 300 && videos.progressDialog.isShowing(); i++) Screens.idle(50);
        List<String> paths = new ArrayList<>();
        // shown holds the Video rows the page currently lists.
        for (Video video : page(gallery, type).shown) paths.add(video.getPath());
        // Natural ordering makes the result independent of load order; for example, Trimmer_1.mp4
        // sorts before Trimmer_2.mp4, matching the expected lists below.
        paths.sort(null);
        return paths;
    }

    @Test
    public void homeGalleryListsSavedVideosAndMp3sEachOnItsPage() throws Exception {
        // Only Trimmer_1 goes through Save, and the assertions below expect the video page to list
        // it alone.
        File video = made("Trimmer_1.mp4", "Camera/clip_b.mp4");
        leave(video, R.id.btnSave);
        made("Trimmer_2.mp4", "Movies/clip_c.mp4"); // left unsaved
        File mp3 = made("Mp3_1.mp3", "Music/tune.mp3");
        leave(mp3, R.id.btnSave);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.btnMainGallery.performClick();
        home.btnMainGallery.performClick(); // again: My videos on its own screen
        // follow returns the screen that home went on to start, allowing 5000 for it to appear.
        MyVideoActivity gallery = (MyVideoActivity) Screens.follow(home, 5000);
        // Each page is expected to hold only its own kind: the saved mp4 on the video page and the
        // saved mp3 on the mp3 page.
        assertEquals(Arrays.asList(video.getPath()), paths(gallery.getSupportFragmentManager(), VideoGalleryFragment.class));
        assertEquals(Arrays.asList(mp3.getPath()), paths(gallery.getSupportFragmentManager(), Mp3GalleryFragment.class));

        // Tapping the mp3 title moves the pager to page 1 and swaps the title colours: the chosen
        // title takes color_seekbar__new and the other takes color_text_title.
        gallery.textTitleMp3.performClick();
        assertEquals(1, gallery.viewPager.getCurrentItem());
        assertEquals(ContextCompat.getColor(gallery, R.color.color_seekbar__new),
                gallery.textTitleMp3.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(gallery, R.color.color_text_title),
                gallery.textTitleVideo.getCurrentTextColor());
    }

    @Test
    public void homesGalleryTabShowsBothPagesInHomeAndItsHomeTabTheListsAgain() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A single click from home shows the gallery as a MyVideoFragment in layout_gallery_home,
        // with the two pages as its child fragments, rather than starting a screen.
        home.btnMainGallery.performClick();
        Screens.idle(100);
        MyVideoFragment tab = (MyVideoFragment) home.getSupportFragmentManager().findFragmentById(R.id.layout_gallery_home);
        page(tab.getChildFragmentManager(), VideoGalleryFragment.class);
        page(tab.getChildFragmentManager(), Mp3GalleryFragment.class);
        // While the gallery tab is shown, the home scroll content is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.scroll_home).getVisibility());

        // Child 1 of the tab indicator selects page 1; its selected state and colours must move
        // with it, and child 0 must lose them.
        tab.tabIndicator.getChildAt(1).performClick();
        assertEquals(1, tab.viewPager.getCurrentItem());
        assertTrue(tab.tabIndicator.getChildAt(1).isSelected());
        assertFalse(tab.tabIndicator.getChildAt(0).isSelected());
        assertEquals(ContextCompat.getColor(home, R.color.color_seekbar__new), tab.secondTabText.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(home, R.color.color_text_title), tab.firstTabText.getCurrentTextColor());

        // The home button brings the scroll content back and hides the gallery container, and the
        // null next start confirms that no activity was launched along the way.
        home.btnMainHome.performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.scroll_home).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.layout_gallery_home).getVisibility());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aTappedRowPassesTheGateAndPlaysWithoutTheSaveQuestion() throws Exception {
        // With one saved video in the folder, adapter position 0 below is that file.
        File video = made("Trimmer_1.mp4", "Camera/clip_b.mp4");
        leave(video, R.id.btnSave);
        MyVideoActivity gallery = Robolectric.buildActivity(MyVideoActivity.class).setup().get();
        paths(gallery.getSupportFragmentManager(), VideoGalleryFragment.class);
        RecyclerView list = (RecyclerView) page(gallery.getSupportFragmentManager(), VideoGalleryFragment.class).rootView;
        // Tapping the row is expected to start GalleryPlayerActivity directly, with no dialog or
        // other screen in between.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.idle(100);

        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals(GalleryPlayerActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric records starts without launching them, so the captured intent is replayed
        // into a player activity built here.
        GalleryPlayerActivity player = Robolectric.buildActivity(GalleryPlayerActivity.class, next).setup().get();
        // Screens.pass(500) lets time move on so playback can begin before isPlaying is read.
        Screens.pass(500);
        assertEquals(video.getPath(), player.path);
        assertTrue(player.isPlaying());
        // Back finishes the player at once, and no ExitDialog appears; that save question belongs
        // only to the result screen.
        player.onBackPressed();
        assertTrue(player.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ExitDialog);
    }

    @Test
    public void bothPagesReloadOnTheGalleryBroadcastAfterANewResult() throws Exception {
        File video = made("Trimmer_1.mp4", "Camera/clip_b.mp4");
        leave(video, R.id.btnSave);
        File mp3 = made("Mp3_1.mp3", "Music/tune.mp3");
        MyVideoActivity gallery = Robolectric.buildActivity(MyVideoActivity.class).setup().get();
        // The mp3 page counts Mp3_1 even though it never went through the exit dialog, while the
        // video page shows only the saved clip.
        assertEquals(1, paths(gallery.getSupportFragmentManager(), VideoGalleryFragment.class).size());
        assertEquals(1, paths(gallery.getSupportFragmentManager(), Mp3GalleryFragment.class).size());

        // Saving Trimmer_2 with btnSave leaves the already open video page at one row, so that
        // answer alone does not reload it.
        File video2 = made("Trimmer_2.mp4", "Movies/clip_c.mp4");
        leave(video2, R.id.btnSave);
        File mp32 = made("Mp3_2.mp3", "Music/tune.mp3");
        assertEquals(1, paths(gallery.getSupportFragmentManager(), VideoGalleryFragment.class).size());
        leave(mp32, R.id.btnNo); // sends the gallery broadcast
        // Once btnNo has sent the broadcast, both pages reload: the video page lists both saved
        // clips, and the mp3 page lists Mp3_1 and Mp3_2.
        assertEquals(Arrays.asList(video.getPath(), video2.getPath()), paths(gallery.getSupportFragmentManager(), VideoGalleryFragment.class));
        assertEquals(Arrays.asList(mp3.getPath(), mp32.getPath()), paths(gallery.getSupportFragmentManager(), Mp3GalleryFragment.class));
    }
}
