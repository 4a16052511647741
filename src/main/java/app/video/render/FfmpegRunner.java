/*
 * Every call obtains the command runner through getInstance, each time with a different
 * ContextSupplier whose empty hook here runs when the context is handed out. initialize asks the
 * runner to load its binary, reporting to LoadCallback. execute and killRunningProcesses then act
 * on the runner that getInstance returns. A busy runner is turned into handler calls, so callers
 * waiting on their handler still hear an outcome.
 */
package app.video.render;

import android.content.Context;

import app.util.MediaUtils;

import lib.command.CommandResponseHandler;
import lib.command.CommandRunner;

/**
 * Static entry to the ffmpeg command runner: loads it once at start, then runs one command line
 * at a time.
 */
public final class FfmpegRunner {

    private FfmpegRunner() {
    }

    public static void initialize(Context context) {
        // Nothing here waits for the load to finish. Its result goes only to LoadCallback.
        CommandRunner.getInstance(new LoadContextSupplier(context)).loadBinary(new LoadCallback());
    }

    /**
     * Splits cmd into arguments (double quotes group and are dropped) and runs them. When another
     * command is still running, the handler hears onFailure and onFinish at once.
     */
    public static void execute(Context context, String cmd, CommandResponseHandler handler) {
        try {
            // For example, -i "a b.mp3" out.mp4 becomes the three arguments -i, a b.mp3 and
            // out.mp4.
            CommandRunner.getInstance(new ExecuteContextSupplier(context)).execute(MediaUtils.splitCommand(cmd), handler);
        } catch (CommandRunner.AlreadyRunningException e) {
            // Both calls reach the caller's handler synchronously, before execute returns, even
            // though no command was started.
            handler.onFailure(e.getMessage());
            handler.onFinish();
        }
    }

    /** Ends the command that is running, if any: its handler hears nothing more. */
    public static void killRunningProcesses(Context context) {
        CommandRunner.getInstance(new KillContextSupplier(context)).killRunningProcesses();
    }

    /** Runs when LoadContextSupplier hands out its context; there is nothing to prepare. */
    public static void initContext(Context context) {
    }

    /** Runs when ExecuteContextSupplier hands out its context; there is nothing to prepare. */
    public static void bindContext(Context context) {
    }

    /** Runs when KillContextSupplier hands out its context; there is nothing to prepare. */
    public static void checkContext(Context context) {
    }

    /** Runs when AttachContextSupplier hands out its context; there is nothing to prepare. */
    public static void attachContext(Context context) {
    }
}
