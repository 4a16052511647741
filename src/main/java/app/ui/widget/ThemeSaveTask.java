/*
 * Replaces the stored online themes in Realm with a freshly fetched list, keeping every stored
 * theme with id 1 or lower. The delete and the write run as two separate transactions on one Realm
 * instance, and the instance is closed in finally.
 */
package app.ui.widget;

import lib.util.Dispatcher;

import com.LorriLor.VideoSlideshow.model.theme_online.ThemeOnline;

import io.realm.ImportFlag;
import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.List;

public class ThemeSaveTask implements Dispatcher.Callback {
    public final CategoryLoadCallback owner;
    public final List themes;

    public ThemeSaveTask(CategoryLoadCallback owner, List themes) {
        this.owner = owner;
        this.themes = themes;
    }

    @Override
    public void doInBackground() {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            // First delete the stored themes with an id above 1
            RealmQuery<ThemeOnline> query = realm.where(ThemeOnline.class);
            query.greaterThan("id", 1);
            // The delete is committed on its own, so if writing the new list fails, the store is
            // left with no themes above id 1.
            query.findAll().deleteAllFromRealm();
            // Commit the transaction
            realm.commitTransaction();

            realm.beginTransaction();
            // The fetched themes are written after the entries above id 1 are removed.
            realm.copyToRealmOrUpdate(themes, new ImportFlag[0]);
            realm.commitTransaction();
        } finally {
            // Closing in finally releases the Realm instance even if either transaction throws.
            realm.close();
        }
    }

    @Override
    public void onComplete() {}

    @Override
    public void onCancel() {}
}
