/*
 * Holds themes as the source list and rebuilds displayItems from it, with a null "none" entry in
 * front. updateViews draws whatever displayItems holds at that moment. So a change must go to
 * themes, then to displayItems through buildDisplayItems, and only then will a redraw show it.
 * load draws the bundled entry at once, before the server's answer or the stored fallback adds
 * more.
 */
package com.LorriLor.VideoSlideshow.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.network.api.VideoEditorApi;
import app.realm.RealmManager;
import app.ui.widget.CategoryCacheTask;
import app.ui.widget.CategoryLoadCallback;
import app.ui.widget.DialogDismissListener;
import app.ui.widget.ThemeLoadTask;
import common.util.AppPrefs;
import common.util.AppUtils;
import lib.util.Dispatcher;

import com.LorriLor.VideoSlideshow.dialog.DialogDownLoadThemeMenu;
import com.LorriLor.VideoSlideshow.model.theme_online.ThemeOnline;
import com.bazooka.networklibs.NetworkConfig;
import com.bazooka.networklibs.core.network.RestClient;
import com.bumptech.glide.Glide;
import com.tikevideo.videosmaker.videoeditor.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The editor's theme list, a row of thumbs: "none", the bundled theme (id 1) and the server's
 * themes (CategoryLoadCallback), or the stored ones when the server can't be reached. A theme on
 * disk is read (ThemeLoadTask) and handed to the callback, "none" hands null; a theme not yet on
 * disk downloads through DialogDownLoadThemeMenu as on Home and is taken on the next tap.
 */
public class CustomCategoryView extends HorizontalScrollView {
    private final LinearLayout row;
    /**
     * Every real theme the row can show, in display order. The bundled one comes first, because
     * load adds it before any other.
     */
    private final List<ThemeOnline> themes = new ArrayList<>();
    /** What the row shows: null stands for "none". */
    private List<ThemeOnline> displayItems = new ArrayList<>();
    /**
     * Set by load. onThemeClick calls it, so load must run before any tap is handled.
     */
    private Dispatcher.ResultCallback<ThemeOnline> callback;
    /**
     * The last tapped theme that was accepted, meaning on disk or "none". updateViews compares by
     * reference, so only this exact object gets the highlight colour.
     */
    private ThemeOnline selectedTheme;
    /**
     * Cleared on every accepted tap, and set from outside through setCurrentTheme.
     */
    private ThemeOnline currentTheme;

    public CustomCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    /** Fills the list; a chosen theme goes to {@code callback}. */
    public void load(Dispatcher.ResultCallback<ThemeOnline> callback) {
        this.callback = callback;
        // Only the entry with id 1 is read here. Other themes are added by the server's answer or
        // by showEmptyState.
        themes.addAll(RealmManager.getInstance().findAllWhereEqualTo(ThemeOnline.class, "id", 1));
        // Drawn before the request, so the row shows "none" and the bundled theme straight away.
        setDisplayItems(this, buildDisplayItems(this));
        updateViews(this);
        if (AppUtils.isNetworkAvailable(getContext())) {
            // The country code comes from the "LOCALE" preference, falling back to the device
            // locale's country.
            RestClient.getInstance().create(VideoEditorApi.class)
                    .fetchThemes(AppPrefs.getString("LOCALE", Locale.getDefault().getCountry()))
                    .enqueue(new CategoryLoadCallback(this, true));
        } else {
            showEmptyState(this);
        }
    }

    /** Without the server's list: the themes stored earlier, checked for their files. */
    public static void showEmptyState(CustomCategoryView view) {
        List<ThemeOnline> stored = new ArrayList<>();
        for (ThemeOnline theme : RealmManager.getInstance().findAll(ThemeOnline.class)) {
            // load has already added id 1, so it is skipped here to keep it from showing twice.
            if (theme.getId() != 1) {
                stored.add(theme);
            }
        }
        view.themes.addAll(stored);
        // displayItems now holds null, the bundled theme, then the stored ones. CategoryCacheTask
        // runs on the Dispatcher with the view and the stored list.
        setDisplayItems(view, buildDisplayItems(view));
        Dispatcher.getInstance().execute(new CategoryCacheTask(view, stored));
    }

    public static List<ThemeOnline> getThemes(CustomCategoryView view) {
        return view.themes;
    }

    public static List<ThemeOnline> buildDisplayItems(CustomCategoryView view) {
        List<ThemeOnline> items = new ArrayList<>();
        // null goes first, so row index 0 is always "none". For example, themes [A, B] give [null,
        // A, B].
        items.add(null);
        items.addAll(view.themes);
        return items;
    }

    public static void setDisplayItems(CustomCategoryView view, List<ThemeOnline> items) {
        view.displayItems = items;
    }

    public static ThemeOnline getSelectedTheme(CustomCategoryView view) {
        return view.selectedTheme;
    }

    public static ThemeOnline getCurrentTheme(CustomCategoryView view) {
        return view.currentTheme;
    }

    public static void setCurrentTheme(CustomCategoryView view, ThemeOnline theme) {
        view.currentTheme = theme;
    }

    /** Redraws the row: a theme not on disk is dimmed, the chosen one has the highlight colour. */
    public static void updateViews(CustomCategoryView view) {
        // The row is rebuilt from scratch on every call: all children are removed, and one item is
        // inflated per display entry, including null.
        view.row.removeAllViews();
        for (ThemeOnline theme : view.displayItems) {
            View item = LayoutInflater.from(view.getContext()).inflate(R.layout.item_category, view.row, false);
            ImageView thumb = item.findViewById(R.id.imgCategory);
            TextView name = item.findViewById(R.id.tvNameCategory);
            if (theme == null) {
                thumb.setImageResource(R.drawable.ic_filter_none);
                name.setText(R.string.editor_none);
            } else {
                // Real themes always load their thumb from the server's Themes/Thumb path, with
                // icon_theme shown if loading fails. The null entry uses a local icon and makes no
                // request.
                Glide.with(view.getContext())
                        .load(NetworkConfig.getBaseUrl() + "App/VideoEditor/Themes/Thumb/" + theme.getThumb())
                        .error(R.drawable.icon_theme).into(thumb);
                // 0.4 alpha marks a theme that a tap would download rather than select.
                thumb.setAlpha(theme.isDownloaded() ? 1f : 0.4f);
                name.setText(theme.getName());
            }
            // This is a reference comparison. selectedTheme starts as null, so "none" is
            // highlighted until another theme is accepted.
            name.setTextColor(AppUtils.getColor(view.getContext(),
                    theme == view.selectedTheme ? R.color.color_text_click : R.color.color_text_time));
            // theme is captured per item, so each click passes its own entry, or null for "none".
            item.setOnClickListener(v -> view.onThemeClick(theme));
            view.row.addView(item);
        }
    }

    public final void onThemeClick(ThemeOnline theme) {
        // Only a real theme that is not on disk takes this branch. "none" and downloaded themes go
        // on to selection.
        if (theme != null && !theme.isDownloaded()) {
            if (AppUtils.isNetworkAvailable(getContext())) {
                // The cast needs the context to be a FragmentActivity. The selection and the row
                // stay as they were.
                DialogDownLoadThemeMenu.newInstance(theme)
                        .show(((FragmentActivity) getContext()).getSupportFragmentManager(), "DialogDownLoadThemeMenu");
            } else {
                // Offline, a plain untitled notice is shown instead, and its close button is wired
                // through DialogDismissListener.
                Dialog dialog = new Dialog(getContext());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.v3_dialog_notify);
                ((TextView) dialog.findViewById(R.id.tvMessage)).setText(R.string.message_network_not_available);
                dialog.findViewById(R.id.btnClose).setOnClickListener(new DialogDismissListener(this, dialog));
                dialog.show();
            }
            // Returning here leaves selectedTheme, currentTheme and the callback untouched.
            return;
        }
        // The selection is stored before the redraw, so updateViews highlights the new choice.
        selectedTheme = theme;
        currentTheme = null;
        updateViews(this);
        if (theme == null) {
            callback.onLoaded(null);
        } else {
            // The theme is not passed. The task gets the view and the callback, and
            // getSelectedTheme reads the choice stored above.
            Dispatcher.getInstance().execute(new ThemeLoadTask(this, callback));
        }
    }
}
