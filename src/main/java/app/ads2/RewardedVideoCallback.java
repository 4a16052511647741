/*
 * Caller hooks for one rewarded video request; onRewarded and onClosedWithoutReward tell apart the
 * two ways a shown video can end.
 */
package app.ads2;

/**
 * Events of one RewardedVideoManager.show request.
 */
public interface RewardedVideoCallback {
    void onAdReady();

    void onAdStarted();

    /** The video was watched to the end and closed. */
    void onRewarded();

    void onClosedWithoutReward();

    /** No ad could be loaded in time. */
    void onAdFailed();

    void onAdsDisabled();
}
