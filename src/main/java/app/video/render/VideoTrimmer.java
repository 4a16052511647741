/*
 * Cuts a time range out of a video by stream copy with FFmpeg and reports through a
 * VideoTrimCallback. The static helpers let that callback and VideoTrimTimer read and change the
 * listener and the progress counter.
 */
package app.video.render;

import android.content.Context;

import app.callback.FileListener;

import java.util.Locale;

public class VideoTrimmer {
    public FileListener listener;
    public int progress;

    public void setListener(FileListener listener) {
        this.listener = listener;
    }

    public void trimVideo(Context context, String videoPath, String trimmedPath, int startTime, int endTime) {
        // -ss and -t after -i apply to the output, -c copy avoids re-encoding, and -y overwrites
        // trimmedPath. The start and length are whole seconds.
        String trimCommand = String.format(Locale.US, "-y -i \"%s\" -ss %d -t %d -c copy \"%s\"", videoPath, startTime, endTime - startTime, trimmedPath);
        FfmpegRunner.execute(context, trimCommand, new VideoTrimCallback(this, endTime - startTime, new long[1], new long[1]));
    }

    public final float parseTimestamp(String timestamp) {
        //It will be like 00:02:10.23
        String[] parts = timestamp.split(":");
        // Example: "00:01:05.50" gives 0 * 3600 + 1 * 60 + 5.5 = 65.5 seconds.
        return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Float.parseFloat(parts[2]);
    }

    public static FileListener getListener(VideoTrimmer trimmer) {
        return trimmer.listener;
    }

    public static int getProgress(VideoTrimmer trimmer) {
        return trimmer.progress;
    }

    public static int nextProgress(VideoTrimmer trimmer) {
        // Returns the count as it was before the increment.
        return trimmer.progress++;
    }

    public static float parseProgressTime(VideoTrimmer trimmer, String timeText) {
        return trimmer.parseTimestamp(timeText);
    }

    public static int setProgress(VideoTrimmer trimmer, int progress) {
        trimmer.progress = progress;
        return progress;
    }
}
