/*
 * Constant aliases of R.id entries, one per view id, each under the same name as its R field.
 */
package app.common;

import com.tikevideo.videosmaker.videoeditor.R;

/**
 * View ids read by the frame picker page and the video controller. Values are taken from R.
 */
public final class IdRes {
    /**
     * Each value is whatever the resource build assigned, so ids are compared only against these
     * fields or R, never against fixed numbers.
     */
    public static final int image_frame = R.id.image_frame;
    public static final int image_girl = R.id.image_girl;
    public static final int recycler_list_frame = R.id.recycler_list_frame;
    public static final int root_item_choose_frame = R.id.root_item_choose_frame;
    /**
     * If a view id is removed from the layouts, its line here fails to compile.
     */
    public static final int bottom_fullscreen = R.id.bottom_fullscreen;
    public static final int bottom_pause = R.id.bottom_pause;
    public static final int bottom_seekbar = R.id.bottom_seekbar;
    public static final int bottom_time = R.id.bottom_time;
    public static final int bottom_time_current = R.id.bottom_time_current;
    public static final int image_center_bg = R.id.image_center_bg;
    public static final int img_play = R.id.img_play;
    public static final int layout_bottom = R.id.layout_bottom;
    public static final int layout_center = R.id.layout_center;
    public static final int layout_play = R.id.layout_play;
    public static final int layout_top = R.id.layout_top;
    public static final int progress_center = R.id.progress_center;
    public static final int top_back = R.id.top_back;
    public static final int top_title = R.id.top_title;
}
