package app.ui.widget;

import lib.util.Dispatcher;

import com.LorriLor.VideoSlideshow.model.theme_online.ThemeOnline;

import h.b.E;
import h.b.p_2;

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
        // The delete and the insert run as two separate steps in this order. close runs even if
        // either step throws.
        E realm = E.A();
        try {
            realm.a();
            // First delete the stored theme with id 1
            RealmQuery<ThemeOnline> realmResult = realm.c(ThemeOnline.class);
            realmResult.a("id", 1);
            realmResult.a().g();
            // Commit the transaction
            realm.s();

            realm.a();
            // The fetched themes are written after the id 1 entry is removed.
            realm.a(themes, new p_2[0]);
            realm.s();
        } finally {
            realm.close();
        }
    }

    @Override
    public void onComplete() {}

    @Override
    public void onCancel() {}
}
