/*
 * Resizes views in proportion to the system display width, treating a reference design 1080 or 720
 * pixels wide as the base and keeping the reference aspect ratio.
 */
package app.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

public class ViewScaler {

    public static DisplayMetrics getDisplayMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }


    public static void scaleTo1080(View view, int refWidth, int refHeight) {
        // Example: on a 720 px screen with a 540 by 300 reference, width is 720*540/1080 = 360 and
        // height is 300*360/540 = 200. Integer division truncates, and refWidth must not be 0.
        int width = getDisplayMetrics().widthPixels * refWidth / 1080;
        int height = refHeight * width / refWidth;
        // The view must already have layout params; only their fields are written, and no layout
        // pass is requested here.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
    }

    public static void scaleTo720(View view, int refWidth, int refHeight) {
        int width = getDisplayMetrics().widthPixels * refWidth / 720;
        int height = refHeight * width / refWidth;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
    }

    public static void scaleSquare(View view, int defaultWidth) {
        // The side scales like scaleTo1080's width, and the same value is used for the height.
        int width = getDisplayMetrics().widthPixels * defaultWidth / 1080;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = width;
    }
}
