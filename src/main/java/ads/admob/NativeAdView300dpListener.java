/*
 * Handles a loaded AdMob native ad for the 300dp layout with the same steps as the 100dp listener,
 * using fillAppInstallAdView300dp instead. The steps are: detach the view, fill it, make it the
 * container's sole child, then notify. All collaborators are set once at construction. The by-key
 * map is kept per manager and reached through NativeAdManager.getAdsByKey.
 */
package ads.admob;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.util.Logger;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Fills the 300dp native layout with the loaded ad and shows it as the container's only child. For
 * a non-empty key, the ad is also stored under that key.
 */
public class NativeAdView300dpListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final NativeAdManager manager;
    public final UnifiedNativeAdView adView;
    public final AppInstallOptions appInstallOptions;
    public final LinearLayout container;
    public final AdCallback callback;
    public final String key;

    public NativeAdView300dpListener(NativeAdManager manager, UnifiedNativeAdView adView, AppInstallOptions appInstallOptions, LinearLayout container, AdCallback callback, String key) {
        this.manager = manager;
        this.adView = adView;
        this.appInstallOptions = appInstallOptions;
        this.container = container;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // The view can have only one parent. Detaching it first keeps addView from throwing when
        // the view is reused.
        ViewGroup parent = (ViewGroup) adView.getParent();
        if(parent != null)
            parent.removeView(adView);
        // Filling uses the manager and appInstallOptions given at construction.
        NativeAdManager.fillAppInstallAdView300dp(manager, unifiedNativeAd, adView, appInstallOptions);
        // Removes every earlier child, so the container never shows two ads.
        container.removeAllViews();
        container.addView(adView);
        // The callback hears of the ad only once the view is attached.
        if(callback != null)
            callback.onAdReady();

        // With a null or empty key the ad is shown but not stored. The same key overwrites the
        // earlier ad.
        if(key != null && key.length() > 0) {
            NativeAdManager.getAdsByKey(manager).put(key, unifiedNativeAd);
            // The log shows the map size after the put; a repeated key leaves the size unchanged.
            Logger.info("AdMobAdvanced", "Add keyManager = " + key +" unifiedNativeAdList.size = " + NativeAdManager.getAdsByKey(manager).size());
        }
    }
}
