/*
 * Relays events from an FFmpeg audio-extraction run to the owning AudioExtractor's FileListener,
 * after LogListener has handled each event. Progress lines are parsed for their elapsed time,
 * which is turned into a percent of the requested duration. onStart zeroes the extractor's
 * progress counter and starts an AudioExtractTimer that raises it on each tick. onFinish reads
 * that counter to hold the finish notice until about five seconds after the start.
 */
package app.video.render;

import app.callback.LogListener;
import lib.util.Dispatcher;

public class AudioExtractCallback extends LogListener {
    public final AudioExtractor extractor;
    public final int duration;
    public final String outputPath;

    public AudioExtractCallback(AudioExtractor extractor, int duration, String outputPath) {
        this.extractor = extractor;
        this.duration = duration;
        this.outputPath = outputPath;
    }
    @Override
    public void onProgress(String message) {
        super.onProgress(message);
        if (extractor.listener != null) {
            int indexOfTime = message.indexOf("time=0");
            if (indexOfTime == -1) {
                extractor.listener.onMessage("");
            } else {
                // Skipping the five characters of "time=" lands on the first digit of the
                // timestamp, and the next 11 characters hold the hh:mm:ss.cc value.
                indexOfTime = indexOfTime + 5;
                String timeText = message.substring(indexOfTime, indexOfTime + 11);
                // in seconds
                float currentDuration = AudioExtractor.parseProgressTime(extractor, timeText);
                // Example: 130.23 s elapsed of a 260 s duration gives (int) 50.08 = 50.
                int percent = (int) (currentDuration * 1.0F / duration * 100.0F);
                extractor.listener.onProgress(percent);
            }
        }
    }

    @Override
    public void onFailure(String s) {
        super.onFailure(s);
        if (extractor.listener != null) {
            extractor.listener.onFailure();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (extractor.listener != null) {
            extractor.listener.onStart("");
            // The timer started next counts up from this zero, and onFinish reads the same
            // counter.
            AudioExtractor.setProgress(extractor, 0);
            (new AudioExtractTimer(this, 5 * 1000, 1000)).start();
        }
    }

    @Override
    public void onSuccess(String s) {
        super.onSuccess(s);
        if (extractor.listener != null) {
            extractor.listener.onMessage(s);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (extractor.listener != null) {
            if (AudioExtractor.getProgress(extractor) >= 5) {
                extractor.listener.onFinish(outputPath);
            } else {
                // onFinish waits until progress reaches 5, e.g. progress 2 delays it 3000 ms.
                Dispatcher.getInstance().postDelayed(() -> extractor.listener.onFinish(outputPath), 5 * 1000 - AudioExtractor.getProgress(extractor) * 1000);
            }
        }
    }
}
