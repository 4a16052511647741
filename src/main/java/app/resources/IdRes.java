/*
 * Int constants mirroring R.id entries one to one, each field named exactly as its resource. The
 * compiler checks only that the R entry exists, not that the field name still matches, so a
 * renamed resource needs both sides changed.
 */
package app.resources;

import com.tikevideo.videosmaker.videoeditor.R;

/**
 * View ids read by the more-app adapter, the more-game suggestion dialog and the rate-us dialog. Values are taken from R.
 */
public final class IdRes {
    /**
     * These five ids share the more-app item's naming and come first; the rest are sorted
     * alphabetically within their groups.
     */
    public static final int container_item_more_app = R.id.container_item_more_app;
    public static final int frame_root_horizontal_app = R.id.frame_root_horizontal_app;
    public static final int image_app_icon = R.id.image_app_icon;
    public static final int text_app_name = R.id.text_app_name;
    public static final int button_install_app = R.id.button_install_app;
    /**
     * From circle_indicator to viewpager_more_app the ids run in alphabetical order, not in the
     * order the views appear on screen.
     */
    public static final int circle_indicator = R.id.circle_indicator;
    public static final int image_app_ads = R.id.image_app_ads;
    public static final int image_icon_app = R.id.image_icon_app;
    public static final int layoutInForGame = R.id.layoutInForGame;
    public static final int text_app_title_name = R.id.text_app_title_name;
    public static final int text_dialog_suggest_title = R.id.text_dialog_suggest_title;
    public static final int text_store_name = R.id.text_store_name;
    public static final int text_view_cancel = R.id.text_view_cancel;
    public static final int text_view_exit = R.id.text_view_exit;
    public static final int viewpager_more_app = R.id.viewpager_more_app;
    /**
     * The star images and their rows are listed alphabetically (five, four, one, three, two), not
     * by star count, so code that maps ids to ratings must match them by name, not by field order.
     */
    public static final int img_background_rate = R.id.img_background_rate;
    public static final int img_rate_five = R.id.img_rate_five;
    public static final int img_rate_four = R.id.img_rate_four;
    public static final int img_rate_one = R.id.img_rate_one;
    public static final int img_rate_three = R.id.img_rate_three;
    public static final int img_rate_two = R.id.img_rate_two;
    public static final int ln_rate_five = R.id.ln_rate_five;
    public static final int ln_rate_four = R.id.ln_rate_four;
    public static final int ln_rate_one = R.id.ln_rate_one;
    public static final int ln_rate_three = R.id.ln_rate_three;
    public static final int ln_rate_two = R.id.ln_rate_two;
    public static final int rl_rate_us = R.id.rl_rate_us;
    public static final int txt_rate_not_now = R.id.txt_rate_not_now;
    public static final int txt_rate_submit = R.id.txt_rate_submit;
    public static final int txt_rate_title = R.id.txt_rate_title;
}
