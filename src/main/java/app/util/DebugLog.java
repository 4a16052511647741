/*
 * Routes error, debug and info logging to android.util.Log only while the shared delegate toggle
 * reports enabled. The toggle is read on every call, so setLoggingEnabled takes effect from the
 * next log line.
 */
package app.util;

import android.util.Log;

public class DebugLog {


	public static ToggleItem delegate = new SimpleToggleItem();

	public static void setLoggingEnabled(boolean enabled) {
		if (delegate != null) {
			delegate.setEnabled(enabled);
		}
	}

	public static void error(String TAG, String msg) {
		if (delegate.getEnabled()) {
			Log.e(TAG, msg);
		}
	}

	public static void errorWithCause(String TAG, String msg, Throwable cause) {
		if (delegate.getEnabled()) {
			Log.e(TAG, msg, cause);
		}
	}

	public static void debug(String TAG, String msg) {
		if (delegate.getEnabled()) {
			Log.d(TAG, msg);
		}
	}

	public static void info(String TAG, String msg) {
		if (delegate.getEnabled()) {
			Log.i(TAG, msg);
		}
	}
}
