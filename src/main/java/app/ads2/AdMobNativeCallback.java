/*
 * Native callback for the AdMob-first path. Success reaches the caller as ADMOB through the parent
 * class, while a failure starts a Facebook native ad in the same container. The fields hold
 * exactly what that Facebook request needs.
 */
package app.ads2;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.ads.NativeAdContainerHolder;
import app.sizing.ImageHeight;
import sizing.ads.AdCallback;

/**
 * As AdMobNativeLoadCallback, but an AdMob native ad that fails hands over to a Facebook native
 * ad in the same container.
 */
public class AdMobNativeCallback extends AdMobNativeLoadCallback {
    public final ImageHeight imageHeight;
    public final Activity activity;
    public final LinearLayout adContainer;
    public final RelativeLayout nativeAdLayout;
    public final NativeAdContainerHolder adLayoutInfo;
    public final String nativeId;

    public AdMobNativeCallback(AdManager manager, ImageHeight imageHeight, Activity activity, LinearLayout adContainer, RelativeLayout nativeAdLayout, AdCallback callback, NativeAdContainerHolder adLayoutInfo, String nativeId) {
        super(manager, callback);
        this.imageHeight = imageHeight;
        this.activity = activity;
        this.adContainer = adContainer;
        this.nativeAdLayout = nativeAdLayout;
        this.adLayoutInfo = adLayoutInfo;
        this.nativeId = nativeId;
    }

    @Override
    public void onAdFailed(String errorMessage) {
        // Uses the Facebook advanced id and drops the error message. FacebookBannerCallback wraps
        // the same caller callback, so the caller hears only the Facebook outcome and no further
        // fallback follows.
        app.ads.NativeAdManager.getInstance().reloadAds(activity, manager.adParameter.getFacebookKeys().getAdvancedId(), adContainer, nativeAdLayout, imageHeight, new FacebookBannerCallback(manager, callback), adLayoutInfo, nativeId);
    }
}
