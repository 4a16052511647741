/*
 * One colour id, equal to the R.color entry it is named after.
 */
package app.resources;

import com.tikevideo.videosmaker.videoeditor.R;

/**
 * Colours of the rate-us dialog. Values are taken from R.
 */
public final class ColorRes {
    public static final int text_submit_rate_color = R.color.text_submit_rate_color;
}
