// Stand-in for com.facebook.ads.Ad (Audience Network 6); see com.google.android.gms.ads.AdsStandIn.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    void destroy();
}
