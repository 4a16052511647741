/*
 * Records the outcome of merging audio into a video in two one-element arrays shared with the
 * creator. success[0] becomes true on success and false on failure, and finished[0] is cleared to
 * false when the job finishes.
 */
package app.video.render;

import app.callback.LogListener;
import app.util.Logger;

public class MergeAudioCallback extends LogListener {

    public final RecorderHelper maker;
    /**
     * Arrays are used instead of plain booleans because a callback cannot reassign the caller's
     * local variables, but it can write into an array element both sides reference.
     */
    public final boolean[] success;
    public final boolean[] finished;

    public MergeAudioCallback(RecorderHelper maker, boolean[] success, boolean[] finished) {
        this.maker = maker;
        this.success = success;
        this.finished = finished;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        Logger.log("MakeVideoUtils", "mergeAudioToVideo: > onFinish");
        finished[0] = false; // flag off
    }

    @Override
    public void onFailure(String message) {
        super.onFailure(message);
        Logger.log("MakeVideoUtils", "mergeAudioToVideo: > Failed: " + message);
        success[0] = false; // flag off
    }

    @Override
    public void onSuccess(String message) {
        super.onSuccess(message);
        Logger.log("MakeVideoUtils", "mergeAudioToVideo: > onSuccess: " + message);
        success[0] = true;
    }


    @Override
    public void onProgress(String message) {
        super.onProgress(message);
        Logger.log("MakeVideoUtils", "mergeAudioToVideo: > onProgress");
    }
}
