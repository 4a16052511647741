// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus (play-services-ads
// 19); see com.google.android.gms.ads.AdsStandIn.
package com.google.android.gms.ads.initialization;

/**
 * The stand-in has no mediation adapters, so there is no per-adapter status to read.
 */
public interface InitializationStatus {
}
