/*
 * Keeps one shared countdown that callers can poll. startTimer builds a TimeoutTimer of
 * timeoutMillis with one-second ticks, and that timer writes started and expired back into this
 * object. resetTimer cancels the timer and clears both flags.
 */
package app.ads.timer;

import android.os.CountDownTimer;

import app.util.Logger;

public class FbAdTimerManager {
    public CountDownTimer timer;

    public int timeoutMillis = 10_000;
    public boolean expired = false;
    public boolean started = false;
    public boolean disabled = false;


    public static FbAdTimerManager instance = null;

    public FbAdTimerManager() {
        resetTimer();
    }

    public static FbAdTimerManager getInstance() {
        if (instance == null) {
            instance = new FbAdTimerManager();
        }
        return instance;
    }

    public void setTimeout(int millis) {
        timeoutMillis = millis;
    }

    public boolean isTimerRunning() {
        return started && !expired;
    }

    public void resetTimer() {
        Logger.log("FbAdTimer", "resetTime");
        expired = false;
        started = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void startTimer() {
        if (disabled) {
            resetTimer();
            return;
        }

        //only start when time not running
        if (expired || timer == null) {
            Logger.log("FbAdTimer", "start() > total = " + timeoutMillis);
            // Any timer that has already run out is cancelled and dropped before the new one is
            // built.
            resetTimer();
            timer = new TimeoutTimer(this, timeoutMillis, 1_000);
            timer.start();
            started = true;
        }
    }

    /**
     * A manager with no timer, as after construction or resetTimer, counts as expired.
     */
    public boolean isExpired() {
        return expired || timer == null;
    }
}
