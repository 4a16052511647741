package app.ui.callbacks;

import lib.util.Dispatcher;

import com.LorriLor.VideoSlideshow.ui.fragment.MusicLocalFragment;

public class MusicLocalTask implements Runnable {

    public final MusicLocalFragment fragment;
    public final Dispatcher.DispatchTask callback;

    public MusicLocalTask(MusicLocalFragment fragment, Dispatcher.DispatchTask callback) {
        // Runnable wrapper that runs the callback's execute() on whatever thread run() is
        // called from; the fragment is only held.
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Runs the callback's main-thread step.
        this.callback.execute();
    }
}
