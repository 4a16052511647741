/*
 * Takes evenly spaced frames from a video file, scales each one to a fixed size and passes it to a
 * callback, one call per frame. FrameExtractor creates the task, and TaskExecutor later calls
 * execute on a pool thread, so the callback also runs off the main thread. The retriever and the
 * file stream it reads from are released in the finally block, whether extraction completes or
 * fails.
 */
package app.media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import app.util.DebugLog;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FrameExtractTask extends TaskExecutor.Task {
    public final String path;
    public final long durationMs;
    public final long startOffset;
    public final int frameCount;
    public final long frameWidth;
    public final int frameHeight;
    public final PairConsumer<Bitmap, Integer> callback;
    public final FrameExtractor extractor;

    public FrameExtractTask(FrameExtractor extractor, String name, long delay, String tag, final String path, final long durationMs, final long startOffset, final int frameCount, final long frameWidth, final int frameHeight, final PairConsumer<Bitmap, Integer> callback) {
        super(name, delay, tag);
        this.extractor = extractor;
        this.path = path;
        this.durationMs = durationMs;
        this.startOffset = startOffset;
        this.frameCount = frameCount;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.callback = callback;
    }

    @Override
    public void execute() {
        MediaMetadataRetriever retriever = null;
        FileInputStream inputStream = null;
        try {
            retriever = new MediaMetadataRetriever();
            inputStream = new FileInputStream(path);
            retriever.setDataSource(inputStream.getFD());
            // Needs frameCount of at least 2. Example: durationMs 10000, startOffset 0 and
            // frameCount 5 give an interval of 2500, so frames are taken at 0, 2500, 5000, 7500
            // and 10000 ms.
            long interval = (durationMs - startOffset) / (frameCount - 1);
            DebugLog.debug("interval", "interval" + interval);
            for (int i = 0; i < frameCount; i++) {
                long frameTime = startOffset + interval * i;

                DebugLog.debug("frameTime", "frameTime" + frameTime);
                // getFrameAtTime expects microseconds, hence the times 1000. OPTION_CLOSEST_SYNC
                // returns the sync frame nearest that time, not the exact frame.
                Bitmap bitmap = retriever.getFrameAtTime(frameTime * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                try {
                    // If scaling throws, for example on a null frame, the error is printed and the
                    // unscaled frame is still passed on.
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int) frameWidth, frameHeight, false);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                // The second argument is the spacing between frames in ms, not the frame index.
                callback.accept(bitmap, (int) interval);
            }
            retriever.release();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        } finally {
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
