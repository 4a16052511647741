// Stand-in for com.facebook.ads.InterstitialAdListener (Audience Network 6); see
// com.google.android.gms.ads.AdsStandIn.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
