/*
 * Replaces the stored music list in the default Realm in one transaction. Every Music record is
 * deleted, and then the given list is copied in, inserting or updating by primary key. The work
 * happens in doInBackground; the main-thread and cancel hooks do nothing.
 */
package app.ui.callbacks;

import lib.util.Dispatcher;

import com.LorriLor.VideoSlideshow.model.Music;
import com.LorriLor.VideoSlideshow.ui.fragment.MusicOnlineFragment;

import io.realm.ImportFlag;
import io.realm.Realm;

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
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            realm.where(Music.class).findAll().deleteAllFromRealm();
            realm.copyToRealmOrUpdate(musicList, new ImportFlag[0]);
            realm.commitTransaction();
        } finally {
            // Closing in finally releases the Realm instance obtained above even when a step
            // throws.
            realm.close();
        }
    }

    @Override
    public void onMainThread() {

    }

    @Override
    public void onCancel() {

    }
}
