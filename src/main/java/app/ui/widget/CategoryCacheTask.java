/*
 * Runs ThemeUtils.markMissingDownloads over the given themes as background work. When it
 * completes, the category view is refreshed through updateViews.
 */
package app.ui.widget;

import lib.util.Dispatcher;

import com.LorriLor.VideoSlideshow.ui.view.CustomCategoryView;

import app.video.render.ThemeUtils;

import java.util.List;

public class CategoryCacheTask implements Dispatcher.Callback {
    public final CustomCategoryView view;
    public final List themes;

    public CategoryCacheTask(CustomCategoryView view, List themes) {
        this.view = view;
        this.themes = themes;
    }

    @Override
    public void doInBackground() {
        ThemeUtils.markMissingDownloads(themes);
    }

    @Override
    public void onComplete() {
        CustomCategoryView.updateViews(view);
    }

    @Override
    public void onCancel() {}
}
