/*
 * Adapts rewarded video events to four unlock outcomes. Start maps to requested, reward to
 * unlocked, and closing without reward to cancelled. Both a failed ad and disabled ads map to
 * failed.
 */
package kit.ads.support;

import app.ads2.RewardedVideoCallback;

/**
 * Outcome of unlocking an item by a rewarded video (DefaultLoggingPolicy.unlock). Only a video
 * watched to the end unlocks; an ad that cannot be had reports a failure.
 */
public abstract class UnlockCallback implements RewardedVideoCallback {

    /** The video started. */
    public abstract void onUnlockRequested();

    /** The video was closed before its end. */
    public abstract void onUnlockCancelled();

    /** No video could be had (the ad system is busy). */
    public abstract void onUnlockFailed();

    public abstract void onUnlocked();

    /**
     * Readiness is not passed on; only the start of the video is.
     */
    @Override
    public void onAdReady() {
    }

    @Override
    public void onAdStarted() {
        onUnlockRequested();
    }

    @Override
    public void onRewarded() {
        onUnlocked();
    }

    @Override
    public void onClosedWithoutReward() {
        onUnlockCancelled();
    }

    @Override
    public void onAdFailed() {
        onUnlockFailed();
    }

    @Override
    public void onAdsDisabled() {
        onUnlockFailed();
    }
}
