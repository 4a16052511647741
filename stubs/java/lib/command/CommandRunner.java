// Stand-in for the FFmpeg wrapper (ffmpeg-android-java, the FFmpeg class): runs the host's
// /usr/bin/ffmpeg (Debian's package) with the given arguments in a process, one run at a time.
package lib.command;

import android.os.Handler;
import android.os.Looper;

import app.inject.ContextSupplier;
import app.loader.callback.base.LoadHandler;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Callbacks run on the main looper. A run's output lines (stdout and stderr together) go to
 * onProgress; the exit status picks onSuccess or onFailure, which get the whole output; onFinish
 * ends the run. A killed run reports nothing more.
 */
public class CommandRunner {
    public static final String FFMPEG = "/usr/bin/ffmpeg";

    private static CommandRunner instance;

    private final ContextSupplier contextSupplier;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Process process;
    private Process killedProcess;

    private CommandRunner(ContextSupplier contextSupplier) {
        this.contextSupplier = contextSupplier;
    }

    public static synchronized CommandRunner getInstance(ContextSupplier contextSupplier) {
        if (instance == null) {
            instance = new CommandRunner(contextSupplier);
        }
        return instance;
    }

    /** Succeeds when the ffmpeg binary is there to run. */
    public void loadBinary(LoadHandler handler) {
        // The library's loadBinary copies a bundled binary for the device's CPU; this only checks
        // that the host file can be executed.
        final boolean found = new File(FFMPEG).canExecute();
        main.post(() -> {
            handler.onStart();
            if (found) {
                handler.onSuccess();
            } else {
                handler.onFailure();
            }
            handler.onFinish();
        });
    }

    /**
     * Starts ffmpeg with args in the app's files folder.
     *
     * @throws AlreadyRunningException while an earlier run has not ended
     */
    public synchronized void execute(String[] args, CommandResponseHandler handler) throws AlreadyRunningException {
        if (isCommandRunning()) throw new AlreadyRunningException();
        List<String> command = new ArrayList<>();
        command.add(FFMPEG);
        command.addAll(Arrays.asList(args));
        ProcessBuilder builder = new ProcessBuilder(command)
                .directory(contextSupplier.getContext().getFilesDir())
                .redirectErrorStream(true)
                .redirectInput(new File("/dev/null"));
        main.post(handler::onStart);
        final Process started;
        try {
            started = builder.start();
        } catch (IOException e) {
            main.post(() -> {
                handler.onFailure(String.valueOf(e.getMessage()));
                handler.onFinish();
            });
            return;
        }
        process = started;
        new Thread(() -> readOutput(started, handler), "CommandRunner").start();
    }

    private void readOutput(Process started, CommandResponseHandler handler) {
        StringBuilder output = new StringBuilder();
        int exitCode;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(started.getInputStream()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                output.append(line).append('\n');
                final String message = line;
                main.post(() -> {
                    if (!isKilled(started)) handler.onProgress(message);
                });
            }
            exitCode = started.waitFor();
        } catch (IOException | InterruptedException e) {
            output.append(e.getMessage());
            exitCode = -1;
        }
        final boolean success = exitCode == 0;
        final String text = output.toString();
        main.post(() -> {
            if (isKilled(started)) return;
            if (success) {
                handler.onSuccess(text);
            } else {
                handler.onFailure(text);
            }
            handler.onFinish();
        });
    }

    private synchronized boolean isKilled(Process started) {
        return killedProcess == started;
    }

    public synchronized boolean isCommandRunning() {
        return process != null && process.isAlive();
    }

    public synchronized void killRunningProcesses() {
        if (process != null && process.isAlive()) {
            killedProcess = process;
            process.destroy();
        }
    }

    /** Thrown by execute while an earlier run has not ended. */
    public static class AlreadyRunningException extends Exception {
        public AlreadyRunningException() {
            super("ffmpeg command is already running");
        }
    }
}
