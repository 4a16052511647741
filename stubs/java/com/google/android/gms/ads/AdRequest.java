// Stand-in for com.google.android.gms.ads.AdRequest (play-services-ads 19); see AdsStandIn.
package com.google.android.gms.ads;

/**
 * Carries nothing: the stand-in answers every request the same way.
 */
public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
