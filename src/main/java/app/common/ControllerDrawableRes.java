/*
 * Constant aliases of four R.drawable ids; if one of these drawables is removed from the
 * resources, its line here fails to compile.
 */
package app.common;

import com.tikevideo.videosmaker.videoeditor.R;

/**
 * Drawables of the video controller. Values are taken from R.
 */
public final class ControllerDrawableRes {
    public static final int btn_pause = R.drawable.btn_pause;
    public static final int btn_play = R.drawable.btn_play;
    public static final int video_bright_bg = R.drawable.video_bright_bg;
    public static final int video_volume_bg = R.drawable.video_volume_bg;
}
