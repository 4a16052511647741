/*
 * Receives each loaded native ad, clears the manager's loading flag, and pushes the ad onto the
 * manager's stack.
 */
package ads.admob;

import app.util.Logger;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final NativeAdManager manager;

    public NativeAdLoadedListener (NativeAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        NativeAdManager.setLoading(manager, false);
        NativeAdManager.getAdStack(manager).add(unifiedNativeAd);
        // The logged size is taken after the add, so the first ad delivered to an empty stack logs
        // 1.
        Logger.info("AdMobAdvanced", "loadAdmobFirst Loaded >  ADD TO STACK: " + NativeAdManager.getAdStack(manager).size());
    }
}
