/*
 * Each constant equals the R.layout entry it is named after; the suggestion dialog and its item
 * are separate layouts, so each needs its own entry.
 */
package app.resources;

import com.tikevideo.videosmaker.videoeditor.R;

/**
 * Layouts of the more-app item, the more-game suggestion dialog and the rate-us dialog. Values are taken from R.
 */
public final class LayoutRes {
    public static final int item_more_app_horizontal = R.layout.item_more_app_horizontal;
    public static final int dialog_more_game_suggestion = R.layout.dialog_more_game_suggestion;
    public static final int item_more_game_suggestion = R.layout.item_more_game_suggestion;
    public static final int dialog_rate_us_fragment = R.layout.dialog_rate_us_fragment;
}
