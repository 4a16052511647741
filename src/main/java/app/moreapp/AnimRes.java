/*
 * Each constant mirrors the R.anim entry of the same name, so renaming a resource means editing
 * both.
 */
package app.moreapp;

import com.tikevideo.videosmaker.videoeditor.R;

/**
 * Animations of the more-app banner dialog. Values are taken from R.
 */
public final class AnimRes {
    public static final int anim_scale_in = R.anim.anim_scale_in;
    public static final int anim_scale_out = R.anim.anim_scale_out;
}
