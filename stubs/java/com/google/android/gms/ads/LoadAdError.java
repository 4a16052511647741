// Stand-in for com.google.android.gms.ads.LoadAdError (play-services-ads 19); see AdsStandIn.
package com.google.android.gms.ads;

/**
 * Holds only the error code, unlike the SDK's error.
 */
public final class LoadAdError {
    private final int code;

    public LoadAdError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL);
    }
}
