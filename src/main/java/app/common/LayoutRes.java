/*
 * Constant aliases of three R.layout ids; each field keeps the resource's own name, so a search
 * finds both.
 */
package app.common;

import com.tikevideo.videosmaker.videoeditor.R;

/**
 * Layouts of the frame picker page and the video controller. Values are taken from R.
 */
public final class LayoutRes {
    public static final int lib_fragment_frame = R.layout.lib_fragment_frame;
    public static final int lib_item_choose_frame = R.layout.lib_item_choose_frame;
    public static final int media_controller = R.layout.media_controller;
}
