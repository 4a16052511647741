/*
 * Receives events from an audio-looping job. On success it passes the looped file at path, along
 * with maker, to RecorderHelper.useLoopedAudio. On finish it writes false into the shared finished
 * flag.
 */
package app.video.render;

import app.callback.LogListener;
import app.util.Logger;
import java.io.File;

public class LoopAudioCallback extends LogListener {

    public final RecorderHelper maker;
    public final String path;
    /**
     * This one-element array is shared with whoever created the callback, so the value onFinish
     * writes here is visible to that caller.
     */
    public final boolean[] finished;

    public LoopAudioCallback(RecorderHelper maker, String path, boolean[] finished) {
        this.maker = maker;
        this.path = path;
        this.finished = finished;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        Logger.log("MakeVideoUtils", "loopAudio > onFinish");
        finished[0] = false; // flag off
    }

    @Override
    public void onSuccess(String message) {
        super.onSuccess(message);
        Logger.log("MakeVideoUtils", "loopAudio > onSuccess =" + message);
        RecorderHelper.useLoopedAudio(maker, new File(path));
    }


    @Override
    public void onProgress(String message) {
        super.onProgress(message);
        Logger.log("MakeVideoUtils", "loopAudio()onProgress");
    }
}
