// Stand-in for com.google.android.gms.ads.reward.RewardedVideoAd (play-services-ads 19); see
// com.google.android.gms.ads.AdsStandIn.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdsStandIn;

/**
 * With fill a load succeeds, and show plays the video to the end: opened, started, completed,
 * rewarded, then closed. Without fill a load fails with no fill.
 */
public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        final boolean fill = AdsStandIn.isFill();
        AdsStandIn.post(() -> {
            loaded = fill;
            if (listener == null) return;
            if (fill) {
                listener.onRewardedVideoAdLoaded();
            } else {
                listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        final RewardedVideoAdListener shown = listener;
        AdsStandIn.post(() -> {
            if (shown == null) return;
            shown.onRewardedVideoAdOpened();
            shown.onRewardedVideoStarted();
            shown.onRewardedVideoCompleted();
            // This reward has no type or amount, whereas the SDK's RewardItem carries both.
            shown.onRewarded(new RewardItem() {
            });
            shown.onRewardedVideoAdClosed();
        });
    }

    public void destroy(Context context) {
        loaded = false;
        listener = null;
    }
}
