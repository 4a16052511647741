/*
 * Counts five seconds in one-second ticks and raises the extractor's progress counter on every
 * tick, so AudioExtractCallback.onFinish can tell roughly how long extraction has run.
 */
package app.video.render;

import android.os.CountDownTimer;

public class AudioExtractTimer extends CountDownTimer {
    public final AudioExtractCallback callback;
    public AudioExtractTimer(AudioExtractCallback callback, long totalDuration, long timerInterval) {
        super(totalDuration, timerInterval);
        this.callback = callback;
    }
    @Override
    public void onFinish() {
    }

    @Override
    public void onTick(long millis) {
        AudioExtractor.nextProgress(callback.extractor);
    }
}
