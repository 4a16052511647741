/*
 * Reports the full physical display size in pixels and converts dp to pixels. If the reflective
 * path on old devices fails, the size is reported as 0 by 0.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ScreenUtils {

	public static final String TAG = "p";

	public static class ScreenSize {

		public int width;
		public int height;

		public ScreenSize(int width, int height) {
			this.width = width;
			this.height = height;
		}

		public int getWidth() {
			return width;
		}

	}

	public static ScreenSize getScreenSize(Context context) {
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();

		// Before API 17 there is no public getRealMetrics, so the raw size getters are looked up
		// and invoked by reflection.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {

			Method mGetRawH = null, mGetRawW = null;

			try {
				mGetRawH = Display.class.getMethod("getRawHeight");
				mGetRawW = Display.class.getMethod("getRawWidth");
			} catch (NoSuchMethodException e) {
				DebugLog.errorWithCause(TAG, "NoSuchMethodException error: ", e);
				return new ScreenSize(0, 0);
			}

			try {
				return new ScreenSize((Integer) mGetRawW.invoke(display), (Integer) mGetRawH.invoke(display));
			} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
				DebugLog.errorWithCause(TAG, "error: ", e);
				return new ScreenSize(0, 0);
			}

		} else {
			DisplayMetrics realDisplayMetrics = new DisplayMetrics();
			// getRealMetrics reports the whole display, including the areas used by system bars,
			// unlike getMetrics.
			display.getRealMetrics(realDisplayMetrics);
			return new ScreenSize(realDisplayMetrics.widthPixels, realDisplayMetrics.heightPixels);
		}
	}

	public static int getScreenWidth(Context context) {
		return getScreenSize(context).getWidth();
	}

	public static int dpToPx(Context context, int dp) {
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		// Scales by densityDpi over the 160 dpi baseline and truncates, e.g. 10 dp at 480 dpi
		// gives 10 * 3.0 = 30 px.
		return (int) (dp * (displayMetrics.densityDpi / 160f));
	}

}
