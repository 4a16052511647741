/*
 * Ticks once a second for five seconds and raises the trimmer's progress counter on every tick;
 * VideoTrimCallback.onFinish reads that counter to delay its finish notice.
 */
package app.video.render;

import android.os.CountDownTimer;

public class VideoTrimTimer extends CountDownTimer {
    public final VideoTrimCallback callback;

    public VideoTrimTimer(VideoTrimCallback callback, long totalDuration, long timerInterval) {
        super(totalDuration, timerInterval);
        this.callback = callback;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onTick(long millis) {
        VideoTrimmer.nextProgress(callback.trimmer);
    }
}
