/*
 * Reloads the view's selected theme in the background and stores the result as the current theme
 * when the reload returns one. On completion, and only when a result callback was supplied, the
 * stored theme with id 1 is loaded from Realm if no current theme is set. The current theme is
 * then passed to the callback.
 */
package app.ui.widget;

import lib.util.Dispatcher;

import com.LorriLor.VideoSlideshow.model.theme_online.ThemeOnline;
import com.LorriLor.VideoSlideshow.ui.view.CustomCategoryView;

import app.realm.RealmManager;
import app.video.render.ThemeUtils;

public class ThemeLoadTask implements Dispatcher.Callback {
    public final CustomCategoryView view;
    public final Dispatcher.ResultCallback callback;

    public ThemeLoadTask(CustomCategoryView view, Dispatcher.ResultCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void doInBackground() {
        ThemeOnline theme = ThemeUtils.reloadTheme(CustomCategoryView.getSelectedTheme(view));
        // A null reload leaves any earlier current theme in place, so the callback can receive
        // that older theme instead of the id 1 fallback.
        if (theme != null) {
            CustomCategoryView.setCurrentTheme(view, theme);
        }
    }

    @Override
    public void onComplete() {
        if (callback != null) {
            // The fallback needs a stored theme with id 1, which ThemeSaveTask never deletes; if
            // there is none, get(0) throws.
            if (CustomCategoryView.getCurrentTheme(view) == null) {
                CustomCategoryView.setCurrentTheme(view,
                        (ThemeOnline) RealmManager.getInstance()
                                .findAllWhereEqualTo(ThemeOnline.class, "id", 1).get(0));
            }

            callback.onLoaded(CustomCategoryView.getCurrentTheme(view));
        }
    }

    @Override
    public void onCancel() {}
}
