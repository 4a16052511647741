/*
 * Resizes a view's layout params so that a size from a fixed-width design scales with the current
 * screen width, and derives height from width to keep the aspect ratio.
 */
package app.video.render;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * Scales views from a 1080- or 720-pixel-wide design to the screen width.
 */
public class ViewScaler {

    public static DisplayMetrics screenMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static void scaleTo1080(View view, int designWidth1080, int designHeight1080) {
        int screenW = screenMetrics().widthPixels;
        // Example: a 1440 screen and a 540x300 design give 540*1440/1080 = 720 wide and
        // 300*720/540 = 400 high, with integer division truncating.
        int scaledW = (designWidth1080 * screenW) / 1080;
        // Design width must be non-zero, or this throws ArithmeticException.
        int scaledH = (designHeight1080 * scaledW) / designWidth1080;

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = scaledW;
        lp.height = scaledH;
    }

    public static void scaleTo720(View view, int designWidth720, int designHeight720) {
        int screenW = screenMetrics().widthPixels;
        // Example: a 1080 screen and a 360x200 design give 540 by 300.
        int scaledW = (designWidth720 * screenW) / 720;
        int scaledH = (designHeight720 * scaledW) / designWidth720;

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = scaledW;
        lp.height = scaledH;
    }
}
