/*
 * Queues jobs on one daemon worker thread, so background steps run strictly in submission order
 * and one at a time. Each job's follow-up is posted to the main Looper. Every execute overload
 * maps its interface's three methods onto runJob as background step, main-thread step and cancel
 * step. post and postDelayed put plain Runnables on the main thread directly.
 */
package lib.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs background steps one after another on a worker thread and UI steps on the main Looper.
 * A job's UI step is posted after its background step; if the background step throws, onCancel is
 * posted instead.
 */
public final class Dispatcher {

    private static final String TAG = "Dispatcher";

    private static Dispatcher instance;

    /**
     * With a single thread, one slow background step delays every later job; as a daemon the
     * thread does not keep the process from exiting.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, TAG);
        thread.setDaemon(true);
        return thread;
    });
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * A job: doInBackground on the worker, then onComplete on the main thread.
     */
    public interface Callback {
        void doInBackground();

        void onComplete();

        void onCancel();
    }

    /**
     * A job: onSuccess on the worker, then onFailure on the main thread.
     */
    public interface TaskCallback {
        void onSuccess();

        void onFailure();

        void onCancel();
    }

    /**
     * A job: onLoad on the worker, then onFinish on the main thread.
     */
    public interface Listener {
        void onLoad();

        void onFinish();

        void onCancel();
    }

    /**
     * A job: doInBackground on the worker, then onMainThread on the main thread.
     */
    public interface DispatchCallback {
        void doInBackground();

        void onMainThread();

        void onCancel();
    }

    /**
     * A step for the main thread; post runs it there.
     */
    public interface DispatchTask extends Runnable {
        void execute();

        @Override
        default void run() {
            execute();
        }
    }

    /**
     * Receives the result a job loaded.
     */
    public interface ResultCallback<T> {
        void onLoaded(T result);
    }

    /**
     * Synchronized so that threads racing on first use still share one instance and one worker
     * thread.
     */
    public static synchronized Dispatcher getInstance() {
        if (instance == null) {
            instance = new Dispatcher();
        }
        return instance;
    }

    public void execute(Callback callback) {
        runJob(callback::doInBackground, callback::onComplete, callback::onCancel);
    }

    public void execute(TaskCallback callback) {
        runJob(callback::onSuccess, callback::onFailure, callback::onCancel);
    }

    public void execute(Listener listener) {
        runJob(listener::onLoad, listener::onFinish, listener::onCancel);
    }

    public void execute(DispatchCallback callback) {
        runJob(callback::doInBackground, callback::onMainThread, callback::onCancel);
    }

    public void post(Runnable task) {
        handler.post(task);
    }

    public void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    /**
     * Only a RuntimeException counts as failure: cancel is posted, and the return keeps ui from
     * being posted too. An Error escapes the worker, so neither step follows.
     */
    private void runJob(Runnable background, Runnable ui, Runnable cancel) {
        executor.execute(() -> {
            try {
                background.run();
            } catch (RuntimeException e) {
                Log.e(TAG, "background step failed", e);
                handler.post(cancel);
                return;
            }
            // Reached only after the background step returned normally, so the main-thread step
            // always runs after it has finished.
            handler.post(ui);
        });
    }
}
