package app.ui.callbacks;

import lib.util.Dispatcher;

import com.LorriLor.VideoSlideshow.model.Music;
import com.LorriLor.VideoSlideshow.ui.fragment.MusicOnlineFragment;

import h.b.E;
import h.b.p_2;

import java.util.List;

public class MusicSaveTask implements Dispatcher.DispatchCallback {

    public final MusicOnlineFragment fragment;
    public final List musicList;

    public MusicSaveTask(MusicOnlineFragment fragment, List musicList) {
        this.fragment = fragment;
        this.musicList = musicList;
    }

    @Override
    public void doInBackground() {
        // The instance is closed in the finally block on every path, including when a step throws.
        E realm = E.A();
        try {
            realm.a();
            // Existing Music rows are handled before the new list is written, in this order.
            realm.c(Music.class).a().g();
            realm.a(musicList, new p_2[0]);
            realm.s();
        } finally {
            realm.close();
        }
    }

    /**
     * Nothing runs on the main thread or on cancel after the save.
     */
    @Override
    public void onMainThread() {

    }

    @Override
    public void onCancel() {

    }
}
