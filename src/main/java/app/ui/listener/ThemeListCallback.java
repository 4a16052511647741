/*
 * Loads the online theme list into the home activity and mirrors it into Realm. It numbers themes
 * from 2 and adds them, either all or only those ThemeUtils.filterUndownloaded returns, to the
 * activity's list. Then it refreshes the adapter and badge. A background thread replaces every
 * stored theme with id above 1 by the new list, first marking themes whose extracted files are
 * already complete when append is set.
 */
package app.ui.listener;

import com.LorriLor.VideoSlideshow.model.theme_online.ThemeOnline;
import com.LorriLor.VideoSlideshow.ui.activity.HomeActivity;
import com.bazooka.networklibs.core.network.NetResponse;
import com.bazooka.networklibs.core.network.NetworkCallback;
import com.bazooka.networklibs.core.network.NetworkError;

import app.config.Constants;
import app.network.response.ThemeListResponse;
import app.video.render.ThemeUtils;

import io.realm.ImportFlag;
import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.List;

public class ThemeListCallback extends NetworkCallback<NetResponse<ThemeListResponse>> {
    public final HomeActivity activity;
    /**
     * When true, only filtered themes join the in-memory list, and stored themes are checked on
     * disk for completed downloads.
     */
    public final boolean append;

    public ThemeListCallback(HomeActivity activity, boolean append) {
        this.activity = activity;
        this.append = append;
    }

    @Override
    public void onSuccess(NetResponse<ThemeListResponse> response) {
        // A null response or a failed meta status leaves everything unchanged and calls neither
        // the loaded nor the failed hook.
        if (response != null && response.getMeta().isSuccess()) {
            final List<ThemeOnline> list = response.getData().getThemeList();
            // With a null theme list, ids and the in-memory list are untouched, and nothing is
            // saved.
            if (list != null) {
                // Ids start at 2, matching the query below that keeps rows with id 1 or lower.
                // Three themes get ids 2, 3 and 4.
                int id = 2;
                for (ThemeOnline theme : list) {
                    theme.setDownloaded(false);
                    theme.setId(id++);
                }
                // Both branches append to the existing list and never clear it first.
                if (append) {
                    HomeActivity.getThemeList(activity).addAll(ThemeUtils.filterUndownloaded(list, false));
                } else {
                    HomeActivity.getThemeList(activity).addAll(list);
                }
            }
            // These UI updates run even when the list was null.
            HomeActivity.onThemeListLoaded(activity);
            HomeActivity.getThemeAdapter(activity).notifyDataSetChanged();
            HomeActivity.updateNewBadge(activity, HomeActivity.countNewThemes(activity));
            if (list != null) new Thread(() -> {
                // Realm instances are per-thread, so this thread opens its own default instance
                // and closes it in finally.
                final Realm realm = Realm.getDefaultInstance();
                try {
                    realm.beginTransaction();
                    RealmQuery<ThemeOnline> query = realm.where(ThemeOnline.class);
                    // Rows with id 1 or lower survive; the delete is committed on its own, before
                    // the new rows are written.
                    query.greaterThan("id", 1);
                    query.findAll().deleteAllFromRealm();
                    realm.commitTransaction();
                    if (append) {
                        for (ThemeOnline th : list) {
                            // The folder name is the thumbnail name up to its first dot, so
                            // "beach.png" gives "beach". A thumbnail with no dot makes substring
                            // throw on this thread.
                            String folder = th.getThumb().substring(0, th.getThumb().indexOf("."));
                            if (ThemeUtils.isThemeComplete(Constants.extractDir + "/" + folder, th.getTotalFiles()))
                                th.setDownloaded(true);
                        }
                    }

                    realm.beginTransaction();
                    // Insert-or-update by primary key writes the downloaded flags set above.
                    realm.copyToRealmOrUpdate(list, new ImportFlag[0]);
                    realm.commitTransaction();
                } finally {
                    realm.close();
                }
            }).start();

        }
    }

    @Override
    public void onFailed(NetworkError error) {
        HomeActivity.onThemeListFailed(activity);
    }
}
