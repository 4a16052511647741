/*
 * Runnable that shows the long "system busy" toast, which UnlockAdCallback posts to the UI thread
 * when an unlock fails.
 */
package font.manager;

import android.widget.Toast;

import common.util.DataManager;

public class BusyToastRunnable implements Runnable {
    public final UnlockAdCallback callback;

    public BusyToastRunnable(UnlockAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Toast.LENGTH_LONG selects the longer of the two standard toast durations.
        DataManager.showToast(StringRes.text_video_system_busy, Toast.LENGTH_LONG);
    }
}
