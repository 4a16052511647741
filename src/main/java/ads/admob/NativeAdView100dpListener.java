/*
 * Handles a loaded AdMob native ad for the 100dp layout. It detaches the given ad view, has
 * NativeAdManager fill it, swaps it into the container and then tells the callback. Every input is
 * fixed at construction, so one listener serves one request for one container. With a key, the ad
 * is also recorded in the manager's by-key map, which this listener only writes to.
 */
package ads.admob;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.util.Logger;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Same flow as the 300dp listener, but fills the 100dp layout. The ad is shown as the container's
 * only child and stored under a non-empty key.
 */
public class NativeAdView100dpListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final NativeAdManager manager;
    public final UnifiedNativeAdView adView;
    public final AppInstallOptions appInstallOptions;
    public final LinearLayout container;
    public final AdCallback callback;
    public final String key;

    public NativeAdView100dpListener(NativeAdManager manager, UnifiedNativeAdView adView, AppInstallOptions appInstallOptions, LinearLayout container, AdCallback callback, String key) {
        this.manager = manager;
        this.adView = adView;
        this.appInstallOptions = appInstallOptions;
        this.container = container;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // The view can have only one parent. It is detached so addView below does not throw on
        // reuse.
        ViewGroup parent = (ViewGroup) adView.getParent();
        if(parent != null)
            parent.removeView(adView);

        // Filling runs while the view is detached, before it is attached to the container.
        NativeAdManager.fillAppInstallAdView100dp(manager, unifiedNativeAd, adView, appInstallOptions);

        // Drops whatever the container held, such as an earlier ad, before the view is added.
        container.removeAllViews();
        container.addView(adView);
        // onAdReady fires only after the view is in the container.
        if(callback != null)
            callback.onAdReady();

        // With a null or empty key the ad is shown but not stored. The same key overwrites the
        // earlier entry.
        if(key != null && key.length() > 0) {
            NativeAdManager.getAdsByKey(manager).put(key, unifiedNativeAd);
            Logger.info("AdMobAdvanced", "Add keyManager1 100dp = " + key +" unifiedNativeAdList.size = " + NativeAdManager.getAdsByKey(manager).size());
        }
    }
}
