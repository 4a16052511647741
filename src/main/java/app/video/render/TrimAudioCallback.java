/*
 * Reports an audio trim result through one-element boolean arrays shared with the caller. Success
 * sets successFlags[0] to true, failure sets it to false, and finish sets finishFlags[0] to false.
 * Each does so after the base class handler runs, followed by a debug log line.
 */
package app.video.render;

import app.callback.LogListener;
import app.util.Logger;

public class TrimAudioCallback extends LogListener {

    public final AudioTrimTask task;
    /**
     * Arrays let the caller read what the callback writes; only index 0 is used.
     */
    public final boolean[] successFlags;
    public final boolean[] finishFlags;

    public TrimAudioCallback(final AudioTrimTask task, boolean[] successFlags, boolean[] finishFlags) {
        this.task = task;
        this.successFlags = successFlags;
        this.finishFlags = finishFlags;
    }

    @Override
    public void onProgress(String message) {
        super.onProgress(message);

        Logger.debug("MakeVideoUtils", "trimAudio :_________onProgress");
    }

    @Override
    public void onFailure(String message) {
        super.onFailure(message);
        successFlags[0] = false;
        Logger.debug("MakeVideoUtils", "trimAudio :_________onFailure");
    }

    @Override
    public void onSuccess(String message) {
        super.onSuccess(message);

        successFlags[0] = true;
        Logger.debug("MakeVideoUtils", "trimAudio :_________onSuccess");
    }

    @Override
    public void onFinish() {
        super.onFinish();
        finishFlags[0] = false;
        Logger.debug("MakeVideoUtils", "trimAudio :_________onFinish");
    }
}
