/*
 * Two drawable ids, each equal to the R.drawable entry of the same name.
 */
package app.resources;

import com.tikevideo.videosmaker.videoeditor.R;

/**
 * Star drawables of the rate-us dialog. Values are taken from R.
 */
public final class DrawableRes {
    public static final int star_checked = R.drawable.star_checked;
    public static final int star_uncheck = R.drawable.star_uncheck;
}
