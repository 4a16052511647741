/*
 * Handles the theme-list response for the category view. A failed or unsuccessful response shows
 * the empty state. On success, the themes are numbered from 2 and flagged as not downloaded,
 * optionally reloaded when their extracted files are complete, and appended to the view's theme
 * list, but only when the view already has a list. In every successful case the list then goes to
 * ThemeSaveTask, and the view rebuilds its display items and redraws.
 */
package app.ui.widget;

import com.LorriLor.VideoSlideshow.model.theme_online.ThemeOnline;
import com.LorriLor.VideoSlideshow.ui.view.CustomCategoryView;
import com.bazooka.networklibs.core.network.NetResponse;
import com.bazooka.networklibs.core.network.NetworkCallback;
import com.bazooka.networklibs.core.network.NetworkError;

import app.config.Constants;
import app.network.response.ThemeListResponse;
import app.video.render.ThemeUtils;

import lib.util.Dispatcher;

import java.util.List;

public class CategoryLoadCallback extends NetworkCallback<NetResponse<ThemeListResponse>> {
    public final CustomCategoryView view;
    public final boolean checkFilesExist;

    public CategoryLoadCallback(CustomCategoryView view, boolean checkFilesExist) {
        this.view = view;
        this.checkFilesExist = checkFilesExist;
    }

    @Override public void onSuccess(NetResponse<ThemeListResponse> data) {
        // A null response and a response whose meta reports failure lead to the same empty state.
        if (data == null || !data.getMeta().isSuccess()) {
            CustomCategoryView.showEmptyState(view);
        } else {
            List themes = data.getData().getThemeList();
            // When the view has no theme list, renumbering and appending are skipped, but the
            // themes are still saved and the display is still rebuilt below.
            if (CustomCategoryView.getThemes(view) != null) {
                // Numbering starts at 2 and leaves id 1 free, because ThemeSaveTask deletes only
                // ids above 1. For example, three fetched themes get ids 2, 3 and 4.
                int count = 2;
                for (Object object : themes) {
                    ((ThemeOnline) object).setDownloaded(false);
                    ((ThemeOnline) object).setId(count);
                    count = count + 1;
                }

                if (checkFilesExist) {
                    for (Object object : themes) {
                        // The folder name is the thumb's file name up to its first dot: a thumb of
                        // "rain.png" gives "rain" and the path extractDir + "/rain". A thumb with
                        // no dot makes indexOf return -1, and substring then throws.
                        String dir = ((ThemeOnline) object).getThumb()
                                .substring(0, ((ThemeOnline) object).getThumb().indexOf("."));

                        final String themePath = Constants.extractDir + "/" + dir;

                        if (ThemeUtils.isThemeComplete(themePath, ((ThemeOnline) object).getTotalFiles())) {
                            object = ThemeUtils.reloadTheme((ThemeOnline) object);
                        }
                    }
                }

                CustomCategoryView.getThemes(view).addAll(themes);
            }

            // ThemeSaveTask replaces the stored themes above id 1 with this list, including any
            // ids assigned above.
            Dispatcher.getInstance().execute(new ThemeSaveTask(this, themes));

            CustomCategoryView.setDisplayItems(view, CustomCategoryView.buildDisplayItems(view));
            CustomCategoryView.updateViews(view);
        }
    }

    @Override public void onFailed(NetworkError error) {
        CustomCategoryView.showEmptyState(view);
    }
}
