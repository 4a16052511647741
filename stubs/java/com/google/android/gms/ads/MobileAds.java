// Stand-in for com.google.android.gms.ads.MobileAds (play-services-ads 19); see AdsStandIn.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class MobileAds {
    private static RewardedVideoAd rewardedVideoAd;

    private MobileAds() {
    }

    /** Reports completion on the main looper; there are no mediation adapters to start. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        AdsStandIn.post(() -> {
            if (listener != null) listener.onInitializationComplete(new InitializationStatus() {
            });
        });
    }

    /** The one rewarded video ad of the process, as in the SDK. */
    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (rewardedVideoAd == null) {
            rewardedVideoAd = new RewardedVideoAd();
        }
        return rewardedVideoAd;
    }
}
