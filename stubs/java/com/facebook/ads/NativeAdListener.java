// Stand-in for com.facebook.ads.NativeAdListener (Audience Network 6); see
// com.google.android.gms.ads.AdsStandIn.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
