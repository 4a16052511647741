// Stand-in for com.facebook.ads.RewardedVideoAdListener (Audience Network 6); see
// com.google.android.gms.ads.AdsStandIn.
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
