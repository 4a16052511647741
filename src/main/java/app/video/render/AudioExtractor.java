/*
 * Builds an FFmpeg command that cuts the audio of a time range out of a video and runs it with an
 * AudioExtractCallback. That callback and AudioExtractTimer read and write the listener and
 * progress counter through the static helpers.
 */
package app.video.render;

import android.content.Context;

import app.callback.FileListener;

import java.util.Locale;

public class AudioExtractor {
    public FileListener listener;
    public int progress;

    public void setListener(FileListener listener) {
        this.listener = listener;
    }

    public void extractAudio(Context context, String videoPath, String audioPath, int startTime, int endTime) {
        int duration = (endTime - startTime);
        // -ss before -i seeks the input to startTime, -t limits the output to the range length in
        // seconds, and -vn drops the video, so only audio is written at 192 kbit/s.
        String audioCommand = String.format(Locale.US, "-ss %d -t %d -i \"%s\" -b:a 192K -vn \"%s\"", startTime, duration, videoPath, audioPath);
        FfmpegRunner.execute(context, audioCommand, new AudioExtractCallback(this, duration, audioPath));
    }

    public final float parseTimestamp(String timestamp) {
        //It will be like 00:02:10.23
        String[] parts = timestamp.split(":");
        return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Float.parseFloat(parts[2]);
    }

    public static float parseProgressTime(AudioExtractor extractor, String timeText) {
        return extractor.parseTimestamp(timeText);
    }

    public static int nextProgress(AudioExtractor extractor) {
        // Returns the count as it was before the increment.
        return extractor.progress++;
    }

    public static int getProgress(AudioExtractor extractor) {
        return extractor.progress;
    }

    public static int setProgress(AudioExtractor extractor, int progress) {
        extractor.progress = progress;
        return progress;
    }
}
