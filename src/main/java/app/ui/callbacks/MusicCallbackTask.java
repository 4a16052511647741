package app.ui.callbacks;

import lib.util.Dispatcher;

import com.LorriLor.VideoSlideshow.ui.fragment.MusicOnlineFragment;

/**
 * Runnable that runs the callback's execute() on whatever thread run() is called from; the
 * fragment is only held.
 */
public class MusicCallbackTask implements Runnable {

    public final MusicOnlineFragment fragment;
    public final Dispatcher.DispatchTask callback;

    public MusicCallbackTask(MusicOnlineFragment fragment, Dispatcher.DispatchTask callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.execute();
    }
}
