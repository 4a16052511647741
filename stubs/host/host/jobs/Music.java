/*
 * Host side of runs (not part of the app): from home the user makes a slideshow of the three
 * "Pictures" photos and opens the editor's music tab. On the online page the server's list loads;
 * the "Calm" category is shown, then all; a track is downloaded, its preview plays, and "Use"
 * takes it to the editor, whose preview plays with it. Then the music tab again: on the "My music"
 * page the media store's tune.mp3 is previewed and used.
 */
package host.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.LorriLor.VideoSlideshow.ui.activity.ListPhotoActivity;
import com.LorriLor.VideoSlideshow.ui.activity.MusicActivity;
import com.LorriLor.VideoSlideshow.ui.activity.VideoMakerActivity;
import com.LorriLor.VideoSlideshow.ui.fragment.MusicLocalFragment;
import com.LorriLor.VideoSlideshow.ui.fragment.MusicOnlineFragment;
import com.tikevideo.videosmaker.videoeditor.R;

import host.Job;
import host.Screens;

public class Music implements Job {

    @Override
    public void run(Activity home) throws Exception {
        home.findViewById(R.id.linear_button_maker).performClick();
        ListPhotoActivity list = (ListPhotoActivity) Screens.follow(home, 5000);
        Screens.until(() -> !list.folders.isEmpty(), 5000);
        for (int i = 0; i < list.folders.size(); i++) {
            if (list.folders.get(i).getFolder().equals("Pictures")) {
                list.rclFolder.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        Screens.idle(500);
        for (int i = 0; i < list.photos.size(); i++) {
            list.rclPhoto.findViewHolderForAdapterPosition(i).itemView.performClick();
            Screens.idle(100);
        }
        touch(list.layoutStart);
        VideoMakerActivity editor = (VideoMakerActivity) Screens.follow(list, 5000);
        waitReady(editor);
        editor.layoutHint.performClick();

        MusicActivity music = openMusic(editor);
        MusicOnlineFragment online = MusicActivity.getOnlineFragment(music);
        Screens.until(() -> online.musicList.size() > 0 && online.call == null, 10000);
        online.layoutCategory.getChildAt(online.layoutCategory.getChildCount() - 1).performClick();
        Screens.idle(300);
        Screens.shot(music);
        online.layoutCategory.getChildAt(0).performClick();
        Screens.idle(300);
        online.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.until(() -> online.player != null, 10000);
        Screens.pass(1500);
        System.out.println("MUSIC online " + online.musicList.get(0).name + " downloaded "
                + online.musicList.get(0).download + ", preview at " + online.player.getCurrentPosition() + " ms");
        Screens.shot(music);
        use(editor, music, online.recyclerView.findViewHolderForAdapterPosition(0).itemView);

        music = openMusic(editor);
        music.layoutTabLocal.performClick();
        Screens.idle(300);
        MusicLocalFragment local = (MusicLocalFragment) MusicActivity.getFragmentAt(music, 1);
        Screens.until(() -> !local.items.isEmpty(), 10000);
        int tune = 0;
        for (int i = 0; i < local.items.size(); i++) {
            if (local.items.get(i).getArtist().endsWith("tune.mp3")) tune = i;
        }
        local.recyclerView.findViewHolderForAdapterPosition(tune).itemView.performClick();
        Screens.pass(1500);
        System.out.println("MUSIC local " + local.items.get(tune).getTitle() + " " + local.items.get(tune).getFormattedDuration()
                + ", preview at " + local.player.getCurrentPosition() + " ms");
        Screens.shot(music);
        use(editor, music, local.recyclerView.findViewHolderForAdapterPosition(tune).itemView);
    }

    private static MusicActivity openMusic(VideoMakerActivity editor) throws Exception {
        editor.rclTabs.scrollToPosition(2);
        Screens.pass(500);
        touch(editor.rclTabs.findViewHolderForAdapterPosition(2).itemView);
        return (MusicActivity) Screens.follow(editor, 5000);
    }

    /** Taps the row's "Use", hands the picker's result back to the editor and lets it play. */
    private static void use(VideoMakerActivity editor, MusicActivity music, View row) throws Exception {
        row.findViewById(R.id.tv_state_music).performClick();
        Screens.until(music::isFinishing, 5000);
        shadowOf(editor).receiveResult(music.getIntent(), shadowOf(music).getResultCode(), shadowOf(music).getResultIntent());
        waitReady(editor);
        Screens.pass(2000);
        System.out.println("EDITOR music " + editor.tvMusic.getText() + ": playing " + editor.musicPlayer.isPlaying()
                + " at " + editor.musicPlayer.getCurrentPosition() + " ms, frame " + editor.currentFrame + " of " + editor.totalFrames);
        Screens.shot(editor);
    }

    private static void waitReady(VideoMakerActivity editor) throws InterruptedException {
        Screens.until(() -> editor.totalFrames > 0 && editor.playing, 10000);
    }

    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }
}
