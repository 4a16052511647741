/*
 * Native callback for the Facebook-first path. Success reaches the caller through the parent's
 * queued onLoaded, while a failure starts an AdMob native ad with the given view and options in
 * the same container.
 */
package app.ads2;

import android.app.Activity;
import android.widget.LinearLayout;

import ads.admob.AppInstallOptions;
import ads.admob.NativeAdManager;
import app.sizing.ImageHeight;
import sizing.ads.AdCallback;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * As FacebookBannerCallback, but a Facebook native ad that fails hands over to an AdMob native ad
 * in the same container.
 */
public class FacebookReloadCallback extends FacebookBannerCallback {
    public final Activity activity;
    public final ImageHeight imageHeight;
    public final LinearLayout adContainer;
    public final UnifiedNativeAdView nativeAdView;
    public final AppInstallOptions appInstallOptions;
    public final String nativeId;

    public FacebookReloadCallback(AdManager manager, Activity activity, ImageHeight imageHeight, LinearLayout adContainer, UnifiedNativeAdView nativeAdView, AdCallback callback, AppInstallOptions appInstallOptions, String nativeId) {
        super(manager, callback);
        this.activity = activity;
        this.imageHeight = imageHeight;
        this.adContainer = adContainer;
        this.nativeAdView = nativeAdView;
        this.appInstallOptions = appInstallOptions;
        this.nativeId = nativeId;
    }

    @Override
    public void onError(String errorMssg) {
        // Set first, so the onLoaded task queued before this error stays silent.
        failed = true;
        // The caller is not told of the Facebook failure. It hears only the AdMob result, through
        // AdMobNativeLoadCallback, which tries no further network.
        NativeAdManager.getInstance().requestAppInstall(activity, manager.adParameter.getAdMobKeys().getAdvancedId(), imageHeight, adContainer, nativeAdView, new AdMobNativeLoadCallback(manager, callback), appInstallOptions, nativeId);
    }
}
