/*
 * Countdown that reports into its FbAdTimerManager: each tick marks the manager started, and
 * finishing clears started and sets expired, which isExpired and isTimerRunning then read.
 */
package app.ads.timer;

import android.os.CountDownTimer;

import app.util.Logger;

public class TimeoutTimer extends CountDownTimer {
    public final FbAdTimerManager owner;

    public TimeoutTimer(FbAdTimerManager fbAdTimerManager, long total, long interval) {
        super(total, interval);
        owner = fbAdTimerManager;
    }

    @Override
    public void onFinish() {
        owner.started = false;
        owner.expired = true;
        Logger.log("FbAdTimer", "TIME UP!!!");
    }

    @Override
    public void onTick(long l) {
        owner.started = true;
        Logger.log("FbAdTimer", "onTick");
    }
}
