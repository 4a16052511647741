/*
 * Single-constant holder mirroring the R.drawable entry of the same name for the more-app code.
 */
package app.moreapp;

import com.tikevideo.videosmaker.videoeditor.R;

/**
 * Drawables of the more-app list. Values are taken from R.
 */
public final class DrawableRes {
    public static final int raltavan_icon_default = R.drawable.raltavan_icon_default;
}
