/*
 * Toggles the fragment's timed-out flag on each run. When the flag is clear, it is set, the
 * timeout is logged and onTimeout is called. When it is already set, the flag is only cleared and
 * onTimeout is not called.
 */
package app.ui.callbacks;

import app.util.Logger;

import com.LorriLor.VideoSlideshow.ui.fragment.MusicOnlineFragment;

public class MusicTimeoutTask implements Runnable {

    public final MusicOnlineFragment fragment;

    public MusicTimeoutTask(MusicOnlineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!MusicOnlineFragment.isTimedOut(this.fragment)) {
            MusicOnlineFragment.setTimedOut(this.fragment, true);
            Logger.log("MusicOnlineFragment", "TIMES OUT");
            MusicOnlineFragment.onTimeout(this.fragment);
        } else {
            MusicOnlineFragment.setTimedOut(this.fragment, false);
        }
    }
}
