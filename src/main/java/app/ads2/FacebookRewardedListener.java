/*
 * Receives Facebook rewarded-video events and reports them into a RewardedVideoManager, mirroring
 * the AdMob listener. A load records FACEBOOK as the network, resets retries and shows at once if
 * a show was waiting. Any error switches to AdMob through loadAdmob. At close, the rewarded flag
 * set on completion picks onRewarded or onClosedWithoutReward, and then a reload starts.
 */
package app.ads2;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;

import app.util.Logger;

public class FacebookRewardedListener implements RewardedVideoAdListener {
    public boolean rewarded;
    public final RewardedVideoManager manager;

    public FacebookRewardedListener(RewardedVideoManager manager) {
        this.manager = manager;
        this.rewarded = false;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        RewardedVideoManager.setStateFor(manager, false, RewardedVideoManager.AdNetwork.FACEBOOK);
        RewardedVideoManager.setRetryCount(manager, 0);
        Logger.info("ManagerRewardedVideoAd", "Facebook : onAdLoaded >> READY FOR SHOW ADS");

        if (RewardedVideoManager.getListener(manager) != null)
            RewardedVideoManager.getListener(manager).onAdReady();

        if (RewardedVideoManager.isPendingShow(manager)) {
            // Cleared before show so that only this load triggers the forced show.
            RewardedVideoManager.setPendingShow(manager, false);

            if (RewardedVideoManager.getFacebookAd(manager) != null && RewardedVideoManager.getFacebookAd(manager).isAdLoaded()) {
                Logger.info("ManagerRewardedVideoAd", "Facbook: FORCE SHOW ADS");
                RewardedVideoManager.getFacebookAd(manager).show();
            }
        }
    }

    @Override
    public void onRewardedVideoCompleted() {
        Logger.info("ManagerRewardedVideoAd", "Facebook : onRewardedVideoCompleted Video DONE >>>");
        this.rewarded = true;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (adError != null) {
            Logger.info("ManagerRewardedVideoAd", "Facebook : Failed onError: " + adError.getErrorMessage() + "; code = " + adError.getErrorCode());
        }
        // No state or pending flag is changed here; the AdMob load takes over the request.
        RewardedVideoManager.loadAdmob(manager);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Logger.info("ManagerRewardedVideoAd", "Facebook : onLoggingImpression Start Video >>>");
        // The listener's onAdStarted comes from the impression log, not from an open event as on
        // AdMob.
        if (RewardedVideoManager.getListener(manager) != null) RewardedVideoManager.getListener(manager).onAdStarted();
    }

    @Override
    public void onAdClicked(Ad ad) {
        Logger.info("ManagerRewardedVideoAd", "onAdClicked");
    }

    @Override
    public void onRewardedVideoClosed() {
        Logger.info("ManagerRewardedVideoAd", "Facebook : onRewardedVideoClosed >>>");
        if (rewarded) {
            if (RewardedVideoManager.getListener(manager) != null) RewardedVideoManager.getListener(manager).onRewarded();
        } else {
            if (RewardedVideoManager.getListener(manager) != null) RewardedVideoManager.getListener(manager).onClosedWithoutReward();
        }
        RewardedVideoManager.reloadAds(manager);
    }
}
