/*
 * Logs each request and queues one FrameExtractTask for it.
 */
package app.media;

import android.graphics.Bitmap;

import app.util.DebugLog;

public class FrameExtractor {

    public FrameExtractor() {
    }

    public void extractFrames(final String path, int frameHeight, final long frameWidth, final int frameCount, final long startOffset, final long durationMs, final PairConsumer<Bitmap, Integer> callback) {
        DebugLog.debug("backgroundShootVideo", path + " - " + frameHeight + " - " + frameWidth + " - " + frameCount + " - " + startOffset + " - " + durationMs);
        // The empty name and tag become null in Task, so with zero delay the task is submitted at
        // once and is not kept in pendingTasks.
        TaskExecutor.enqueue(new FrameExtractTask(this, "", 0, "", path, durationMs, startOffset, frameCount, frameWidth, frameHeight, callback));
    }
}
