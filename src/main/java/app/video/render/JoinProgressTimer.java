/*
 * A CountDownTimer that adds one to VideoJoiner.progress on each tick. onFinish does nothing, so
 * progress stays at whatever value the last tick left.
 */
package app.video.render;

import android.os.CountDownTimer;

/**
 * Adds one to the joiner's progress on each tick, about once per second for five seconds.
 */
public class JoinProgressTimer extends CountDownTimer {
    public final VideoJoiner joiner;

    public JoinProgressTimer(VideoJoiner joiner, long totalDuration, long timerInterval) {
        super(totalDuration, timerInterval);
        this.joiner = joiner;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onTick(long millis) {
        joiner.progress++;
    }
}
