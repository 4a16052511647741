/*
 * Host side of runs (not part of the app): from home, the Gallery tab of the bottom bar shows My
 * videos inside Home (MyVideoFragment). The video page lists the app's saved videos and the MP3
 * page its MP3s (after Trim and Mp3, the files those jobs saved); the user plays the app's newest
 * file of each page and comes back, then taps Gallery again for My videos on its own screen
 * (MyVideoActivity), turns to its MP3 page and plays the newest there too.
 */
package host.jobs;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorriLor.VideoSlideshow.model.Video;
import com.LorriLor.VideoSlideshow.ui.activity.GalleryPlayerActivity;
import com.LorriLor.VideoSlideshow.ui.activity.MyVideoActivity;
import com.LorriLor.VideoSlideshow.ui.fragment.MyVideoFragment;
import com.LorriLor.VideoSlideshow.ui.fragment.gallery.GalleryListFragment;
import com.LorriLor.VideoSlideshow.ui.fragment.gallery.Mp3GalleryFragment;
import com.LorriLor.VideoSlideshow.ui.fragment.gallery.VideoGalleryFragment;
import com.tikevideo.videosmaker.videoeditor.R;

import host.Job;
import host.Screens;

public class Gallery implements Job {

    @Override
    public void run(Activity home) throws Exception {
        home.findViewById(R.id.btn_main_gallery).performClick();
        Screens.idle(300);
        MyVideoFragment tab = (MyVideoFragment) ((FragmentActivity) home).getSupportFragmentManager()
                .findFragmentById(R.id.layout_gallery_home);
        GalleryListFragment videos = page(tab.getChildFragmentManager(), VideoGalleryFragment.class);
        for (int i = 0; i < 50 && videos.shown.isEmpty(); i++) Screens.idle(100);
        Screens.idle(300);
        Screens.shot(home);
        play(home, videos);
        tab.tabIndicator.getChildAt(1).performClick();
        Screens.pass(500);
        Screens.shot(home);
        play(home, page(tab.getChildFragmentManager(), Mp3GalleryFragment.class));

        home.findViewById(R.id.btn_main_gallery).performClick();
        MyVideoActivity gallery = (MyVideoActivity) Screens.follow(home, 5000);
        Screens.pass(500);
        Screens.shot(gallery);
        gallery.textTitleMp3.performClick();
        Screens.pass(500);
        Screens.shot(gallery);
        play(gallery, page(gallery.getSupportFragmentManager(), Mp3GalleryFragment.class));
    }

    static GalleryListFragment page(FragmentManager manager, Class<?> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return (GalleryListFragment) fragment;
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Lists the page's rows and plays the newest of them. */
    static void play(Activity from, GalleryListFragment page) throws Exception {
        int newest = -1;
        for (int i = 0; i < page.shown.size(); i++) {
            Video video = page.shown.get(i);
            System.out.println("LISTED " + page.getClass().getSimpleName() + " " + video.getPath());
            if (newest < 0 || video.getTitle().compareTo(page.shown.get(newest).getTitle()) > 0) newest = i;
        }
        ((RecyclerView) page.rootView).findViewHolderForAdapterPosition(newest).itemView.performClick();
        GalleryPlayerActivity player = (GalleryPlayerActivity) Screens.follow(from, 5000);
        Screens.pass(1000);
        Screens.shot(player);
        System.out.println("PLAYING " + player.path + " " + player.isPlaying());
        player.findViewById(R.id.img_back_save).performClick();
        System.out.println("BACK " + player.isFinishing());
    }
}
