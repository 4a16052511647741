// Stand-in for com.facebook.ads.AdListener (Audience Network 6); see
// com.google.android.gms.ads.AdsStandIn.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
