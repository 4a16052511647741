/*
 * Receives AdMob rewarded-video events and writes their outcome back into a RewardedVideoManager
 * through its static helpers, passing each event on to that manager's listener. The rewarded flag
 * is cleared when the video opens or starts and set by onRewarded or onRewardedVideoCompleted. On
 * close it chooses between onRewarded and onClosedWithoutReward and then reloads. A successful
 * load records ADMOB as the network, resets the retry count and shows the ad at once if a show was
 * waiting.
 */
package app.ads2;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import app.util.Logger;

public class AdMobRewardedListener implements RewardedVideoAdListener {
    public boolean rewarded;
    public final RewardedVideoManager manager;

    public AdMobRewardedListener(RewardedVideoManager manager) {
        this.manager = manager;
        this.rewarded = false;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Logger.info("ManagerRewardedVideoAd", "Admob : onAdLoaded >> READY FOR SHOW ADS");
        // Records ADMOB as the network and zeroes the retry count before the listener hears
        // onAdReady.
        RewardedVideoManager.setStateFor(manager, false, RewardedVideoManager.AdNetwork.ADMOB);
        RewardedVideoManager.setRetryCount(manager, 0);

        if (RewardedVideoManager.getListener(manager) != null)
            RewardedVideoManager.getListener(manager).onAdReady();

        if (RewardedVideoManager.isPendingShow(manager)) {
            // The pending flag is cleared before showing, so a later load will not show again by
            // itself.
            RewardedVideoManager.setPendingShow(manager, false);

            if (RewardedVideoManager.getAdmobAd(manager) != null && RewardedVideoManager.getAdmobAd(manager).isLoaded()) {
                Logger.info("ManagerRewardedVideoAd", "Admob: FORCE SHOW ADS");
                RewardedVideoManager.getAdmobAd(manager).show();
            }
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Logger.info("ManagerRewardedVideoAd", "Admob Opened");
        this.rewarded = false;
        if (RewardedVideoManager.getListener(manager) != null) RewardedVideoManager.getListener(manager).onAdStarted();
    }

    @Override
    public void onRewardedVideoStarted() {
        Logger.info("ManagerRewardedVideoAd", "Admob Started");
        this.rewarded = false;
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Logger.info("ManagerRewardedVideoAd", "Admob Closed");
        // The reward is judged only at close, so the listener gets exactly one of onRewarded or
        // onClosedWithoutReward per close.
        if (rewarded) {
            if (RewardedVideoManager.getListener(manager) != null) RewardedVideoManager.getListener(manager).onRewarded();
        } else {
            if (RewardedVideoManager.getListener(manager) != null) RewardedVideoManager.getListener(manager).onClosedWithoutReward();
        }
        RewardedVideoManager.reloadAds(manager);
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        this.rewarded = true;
        Logger.info("ManagerRewardedVideoAd", "Ad Rewarded");
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Logger.info("ManagerRewardedVideoAd", "Admob Left Application");
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        RewardedVideoManager.setStateFor(manager, false, RewardedVideoManager.AdNetwork.NONE);
        Logger.info("ManagerRewardedVideoAd", "Admob return Failed()");
        // onAdFailed is sent only while a show was waiting, so a failed background load stays
        // silent; in both cases the pending show is dropped and a reload starts.
        if (RewardedVideoManager.getListener(manager) != null && RewardedVideoManager.isPendingShow(manager))
            RewardedVideoManager.getListener(manager).onAdFailed();
        RewardedVideoManager.setPendingShow(manager, false);
        RewardedVideoManager.reloadAds(manager);
    }

    @Override
    public void onRewardedVideoCompleted() {
        Logger.info("ManagerRewardedVideoAd", "Ad onRewardedVideoCompleted");
        // A completed video counts as rewarded even if onRewarded never arrived.
        this.rewarded = true;
    }
}
