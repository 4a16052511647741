/*
 * Holds a resource id, not a pixel size; it must be resolved against resources before use.
 */
package app.util;

import com.tikevideo.videosmaker.videoeditor.R;

/**
 * Dimensions read by the frame layout listener. Values are taken from R.
 */
public final class Dimens {
    public static final int no_space = R.dimen.no_space;
}
