/*
 * Runs posted runnables on the given looper, then drops the reference count carried in the
 * message's obj; messages without a runnable take the normal Handler path.
 */
package app.media;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The handler of RefCountedHandler: after a posted runnable has run, the reference its tag took
 * (the message's token) is released.
 */
final class MainThreadHandler extends Handler {

    MainThreadHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void dispatchMessage(Message message) {
        Runnable callback = message.getCallback();
        if (callback == null) {
            // Plain messages go through the superclass, so no reference is released for them.
            super.dispatchMessage(message);
            return;
        }
        callback.run();
        // The instanceof check also passes over messages whose obj is null or some other token.
        if (message.obj instanceof RefCountedHandler.RefCount) {
            RefCountedHandler.release((RefCountedHandler.RefCount) message.obj);
        }
    }
}
