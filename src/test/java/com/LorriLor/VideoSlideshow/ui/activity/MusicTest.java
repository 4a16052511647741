/*
 * Checks the music picker's two pages and how it hands a track to the editor. The online page
 * loads its list from ContentServer, stores it in Realm, and falls back to that copy when
 * app.server is down or silent; a tapped track is downloaded, marked as downloaded and played. The
 * local page lists mp3s made here with ffmpeg and registered through the media scanner. A track
 * picked there goes back to the editor as an activity result. Tests rely on setUp for a fresh
 * project folder and Realm manager, and tearDown puts app.server back.
 */
package com.LorriLor.VideoSlideshow.ui.activity;

import static com.LorriLor.VideoSlideshow.ui.activity.Slideshows.openEditor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.LorriLor.VideoSlideshow.model.Music;
import com.LorriLor.VideoSlideshow.ui.fragment.MusicLocalFragment;
import com.LorriLor.VideoSlideshow.ui.fragment.MusicOnlineFragment;
import com.tikevideo.videosmaker.videoeditor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import app.config.Constants;
import app.realm.RealmManager;
import app.util.ResourceIcons;
import common.util.AppUtils;
import io.realm.Realm;
import host.ContentServer;
import host.Media;
import host.Screens;

/** The editor's music picker: the server's list, its saved copy, downloads, the device's mp3s, the pick. */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {
    private String server;

    @Before
    public void setUp() throws Exception {
        ContentServer.start();
        Media.install();
        Screens.openGlEs2();
        server = System.getProperty("app.server");
        AppUtils.deleteFile(Constants.projectDir);
        RealmManager.instance = null;
    }

    @After
    public void tearDown() {
        System.setProperty("app.server", server);
    }

    @Test
    public void theOnlineListComesFromTheServerAndFromRealmWhenTheServerIsDown() throws Exception {
        MusicOnlineFragment online = online(open());
        // The list keeps the server's order: Morning, Sunny, Evening.
        assertEquals(List.of("Morning", "Sunny", "Evening"), names(online.musicList));
        assertEquals(3, online.layoutCategory.getChildCount());
        // Child 2 of the category bar is Calm. Picking it hides rows outside that category, such
        // as row 0, and keeps row 2.
        online.layoutCategory.getChildAt(2).performClick();
        Screens.idle(100);
        assertEquals("Calm", ((TextView) online.layoutCategory.getChildAt(2)).getText().toString());
        assertEquals(View.GONE, row(online, 0).getVisibility());
        assertEquals(View.VISIBLE, row(online, 2).getVisibility());
        // The Realm copy is written after the list shows, so this wait is needed before the server
        // is switched off.
        Screens.until(() -> stored().size() == 3, 5000);

        System.setProperty("app.server", "http://127.0.0.1:1/");
        MusicOnlineFragment offline = online(open());
        assertEquals(List.of("Morning", "Sunny", "Evening"), names(offline.musicList));
        // Offline, the same names come from Realm, and tvMessage shows the network error.
        assertEquals(Constants.networkError, offline.tvMessage.getText().toString());
    }

    @Test
    public void aServerThatDoesNotAnswerInTimeGivesTheSavedList() throws Exception {
        online(open());
        Screens.until(() -> stored().size() == 3, 5000);
        // Nothing here ever accepts on this ServerSocket, so a request to its port gets no answer
        // and only the fragment's timeout ends it. try-with-resources closes the socket
        // afterwards.
        try (ServerSocket silent = new ServerSocket(0)) {
            System.setProperty("app.server", "http://127.0.0.1:" + silent.getLocalPort() + "/");
            MusicActivity music = Robolectric.buildActivity(MusicActivity.class).setup().get();
            MusicOnlineFragment online = MusicActivity.getOnlineFragment(music);
            // One second before TIMEOUT_MS the list must still be empty. After 1500 ms more, the
            // timeout has passed and the saved list of 3 appears along with the network error.
            Screens.pass(MusicOnlineFragment.TIMEOUT_MS - 1000);
            assertTrue(online.musicList.isEmpty());
            Screens.pass(1500);
            Screens.until(() -> online.musicList.size() == 3, 5000);
            assertEquals(Constants.networkError, online.tvMessage.getText().toString());
        }
    }

    @Test
    public void aDownloadedTrackIsMarkedDownloadedAndPlays() throws Exception {
        MusicOnlineFragment online = online(open());
        Screens.until(() -> stored().size() == 3, 5000);
        // Row 1 is Sunny. The tap downloads it to audioDir as Sunny.mp3, plays it and shows the
        // row's progress view.
        row(online, 1).performClick();
        Screens.until(() -> online.musicList.get(1).download && online.player != null, 5000);
        assertTrue(new File(Constants.audioDir + "Sunny.mp3").length() > 0);
        assertTrue(online.player.isPlaying());
        assertEquals(View.VISIBLE, row(online, 1).findViewById(R.id.progress_music).getVisibility());
        // The downloaded flag reaches the Realm copy, so a reopened picker shows the track with
        // the music_use label.
        assertTrue(stored().get(1).download);

        MusicOnlineFragment again = online(open());
        assertTrue(again.musicList.get(1).download);
        assertEquals(again.getString(R.string.music_use), ((TextView) row(again, 1).findViewById(R.id.tv_state_music)).getText().toString());
    }

    @Test
    public void aLocalMp3IsListedWithItsDuration() throws Exception {
        // A 3 s tone must read 00:03 both in its item and in its row.
        String path = mp3(3);
        MusicActivity music = open();
        // Page 1 of the view pager is the local list.
        music.viewPager.setCurrentItem(1);
        MusicLocalFragment local = (MusicLocalFragment) MusicActivity.getFragmentAt(music, 1);
        int index = localIndex(local, path);
        assertEquals("00:03", local.items.get(index).getFormattedDuration());
        View row = local.recyclerView.findViewHolderForAdapterPosition(index).itemView;
        assertEquals("00:03", ((TextView) row.findViewById(R.id.tv_duration_music)).getText().toString());
        row.performClick();
        assertTrue(local.player.isPlaying());
    }

    @Test
    public void thePickedTrackReachesTheEditorAndPlaysInItsPreview() throws Exception {
        String path = mp3(2);
        VideoMakerActivity editor = openEditor(Color.RED, Color.GREEN, Color.BLUE);
        Screens.pass(1000);
        // The music tab sits at the position of MUSIC in EditorTab. It is driven by an ACTION_UP
        // touch event sent directly, not by performClick.
        View tab = editor.rclTabs.findViewHolderForAdapterPosition(ResourceIcons.EditorTab.MUSIC.ordinal()).itemView;
        long now = SystemClock.uptimeMillis();
        tab.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        Screens.idle(100);
        // The intent the editor started is reused, so MusicActivity opens as the editor's own
        // request.
        Intent request = shadowOf(editor).getNextStartedActivity();
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class, request).setup().get();
        music.viewPager.setCurrentItem(1);
        MusicLocalFragment local = (MusicLocalFragment) MusicActivity.getFragmentAt(music, 1);
        int index = localIndex(local, path);
        // tv_state_music on a local row picks the track, after which the picker finishes with
        // RESULT_OK.
        local.recyclerView.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.tv_state_music).performClick();
        Screens.until(music::isFinishing, 5000);
        assertEquals(Activity.RESULT_OK, shadowOf(music).getResultCode());

        // The picker's result is handed to the editor through receiveResult, matched to the
        // request it started.
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, shadowOf(music).getResultIntent());
        Screens.until(() -> editor.playing, 5000);
        // The editor keeps the full path, shows the file name and plays the track in its preview.
        assertEquals(path, editor.musicPath);
        assertEquals(new File(path).getName(), editor.tvMusic.getText().toString());
        assertTrue(editor.musicPlayer.isPlaying());
    }

    private static MusicActivity open() throws Exception {
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class).setup().get();
        Screens.until(() -> {
            MusicOnlineFragment online = MusicActivity.getOnlineFragment(music);
            // The picker counts as ready when the online fragment exists, its call is null and its
            // list holds all 3 tracks.
            return online != null && online.call == null && online.musicList.size() == 3;
        }, 5000);
        return music;
    }

    private static MusicOnlineFragment online(MusicActivity music) {
        return MusicActivity.getOnlineFragment(music);
    }

    private static View row(MusicOnlineFragment online, int position) {
        return online.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> names(List<Music> musics) {
        List<String> names = new ArrayList<>();
        for (Music music : musics) names.add(music.name);
        return names;
    }

    private static List<Music> stored() {
        Realm realm = Realm.getDefaultInstance();
        List<Music> musics = realm.where(Music.class).findAll();
        realm.close();
        return musics;
    }

    /** Waits for the device's list and gives the row of {@code path}. */
    private static int localIndex(MusicLocalFragment local, String path) throws Exception {
        // Waits up to 5000 ms for the list to fill before searching it. A row is matched when
        // getArtist() equals the path.
        Screens.until(() -> !local.items.isEmpty(), 5000);
        for (int i = 0; i < local.items.size(); i++) {
            if (local.items.get(i).getArtist().equals(path)) return i;
        }
        throw new AssertionError(path + " not listed");
    }

    /** An mp3 of {@code seconds} made with ffmpeg, known to the media store. */
    private static String mp3(int seconds) throws Exception {
        // The prefix names the length, as in tune3s, so files of different lengths can be told
        // apart.
        File file = File.createTempFile("tune" + seconds + "s", ".mp3");
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "sine=frequency=440:duration=" + seconds, "-c:a", "libmp3lame", file.getPath()).inheritIO().start();
        // A non-zero ffmpeg exit fails the test here, instead of later on an empty file.
        assertEquals(0, ffmpeg.waitFor());
        // Scanning registers the file with the media store, so the local page can list it.
        MediaScannerConnection.scanFile(RuntimeEnvironment.getApplication(), new String[]{file.getPath()}, null, null);
        return file.getPath();
    }
}
