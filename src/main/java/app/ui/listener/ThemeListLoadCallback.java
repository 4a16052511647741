/*
 * Dispatcher task callback that adds the filtered themes from a prepared list to the home
 * activity's theme list. Failure refreshes the adapter and reports loading as done.
 */
package app.ui.listener;

import lib.util.Dispatcher;

import com.LorriLor.VideoSlideshow.ui.activity.HomeActivity;

import app.video.render.ThemeUtils;

import java.util.List;

public class ThemeListLoadCallback implements Dispatcher.TaskCallback {
    public final HomeActivity activity;
    public final List list;

    public ThemeListLoadCallback(HomeActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onSuccess() {
        // On success the adapter is not notified here and the loaded hook is not called.
        HomeActivity.getThemeList(activity).addAll(ThemeUtils.filterUndownloaded(list, false));
    }

    @Override
    public void onFailure() {
        HomeActivity.getThemeAdapter(activity).notifyDataSetChanged();
        HomeActivity.onThemeListLoaded(activity);
    }

    @Override
    public void onCancel() {

    }
}
