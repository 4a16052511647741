// Stand-in for com.google.android.gms.ads.reward.RewardItem (play-services-ads 19); see
// com.google.android.gms.ads.AdsStandIn.
package com.google.android.gms.ads.reward;

/**
 * The reward a rewarded video pays when watched to the end.
 */
public interface RewardItem {
}
