/*
 * Countdown that guards a rewarded-video load. When it runs out and Facebook is the current
 * network but has not loaded, it destroys the Facebook ad, starts a new timeout and moves to
 * AdMob. If AdMob is current and still not loaded, it drops the waiting show and reports failure.
 * Each tick cancels the timer once the manager says an ad is ready.
 */
package app.ads2;

import android.os.CountDownTimer;

import app.util.Logger;

public class RewardTimer extends CountDownTimer {
    public final RewardedVideoManager manager;

    public RewardTimer(RewardedVideoManager manager, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.manager = manager;
    }

    @Override
    public void onFinish() {
        if (RewardedVideoManager.getLoadState(manager).getNetwork() == RewardedVideoManager.AdNetwork.FACEBOOK) {
            if (!RewardedVideoManager.isFacebookLoaded(manager)) {
                Logger.info("ManagerRewardedVideoAd", "TIMER STICK: TIMEOUT => STOP FB && START LOAD ADMOB");
                RewardedVideoManager.destroyFacebookAd(manager);
                RewardedVideoManager.startTimeout(manager);
                RewardedVideoManager.loadAdmob(manager);
            }
        } else if (RewardedVideoManager.getLoadState(manager).getNetwork() == RewardedVideoManager.AdNetwork.ADMOB) {
            // Without a listener the failure is not reported and the pending flag is left as it
            // is.
            if (!RewardedVideoManager.isAdmobLoaded(manager) && RewardedVideoManager.getListener(manager) != null) {
                Logger.info("ManagerRewardedVideoAd", "TIMER STICK: TIMEOUT => STOP LOADED");
                RewardedVideoManager.setPendingShow(manager, false);
                RewardedVideoManager.getListener(manager).onAdFailed();
            }
        }
    }

    @Override
    public void onTick(long l) {
        if (manager.isAdReady()) {
            RewardedVideoManager.cancelTimeout(manager);
        } else {
            Logger.info("ManagerRewardedVideoAd", "onTick");
        }
    }
}
