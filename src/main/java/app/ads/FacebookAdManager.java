/*
 * Singleton that owns the Audience Network interstitial and the banners the app creates.
 * loadInterstitial builds a fresh InterstitialAd whose FullAdListener relays events to whichever
 * InterstitialCallback is set at that moment. showInterstitial shows that ad or, with nothing
 * loaded, reports a close at once. Banners are sized from BannerHeight, moved into their container
 * by BannerListener once loaded, and kept by key so destroyBanner can release them. The enabled
 * flag gates only the interstitial calls; banners load regardless of it.
 */
package app.ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.sizing.BannerHeight;
import app.util.Logger;
import sizing.ads.AdCallback;
import sizing.ads.AdNetwork;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.HashMap;

/**
 * Holds the Audience Network interstitial and banners for the process, the counterpart of
 * ads.admob.AdManager. When disabled, the interstitial is neither loaded nor shown.
 */
public class FacebookAdManager {
    public static final String TAG = "FacebookAd";
    /**
     * Created lazily by getInstance and reused after that.
     */
    public static FacebookAdManager instance;

    /**
     * Replaced on each load that passes the guard in loadInterstitial.
     */
    public InterstitialAd interstitialAd;
    /**
     * Read by FullAdListener when each event arrives, so setting a new callback also redirects the
     * events of an ad that is already loading.
     */
    public InterstitialCallback callback;
    public boolean enabled = true;
    public HashMap<String, AdView> bannerViews = new HashMap<>();

    public static FacebookAdManager getInstance() {
        if (instance == null) {
            instance = new FacebookAdManager();
        }
        return instance;
    }

    public void setCallback(InterstitialCallback callback) {
        this.callback = callback;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Keeps an ad that is already loaded; otherwise a new one is requested.
     */
    public void loadInterstitial(Activity activity, String placementId) {
        // An ad that exists but is still loading fails isAdLoaded, so a second call replaces it
        // with a new request.
        if (!enabled || (interstitialAd != null && interstitialAd.isAdLoaded())) return;

        interstitialAd = new InterstitialAd(activity, placementId);
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new FullAdListener()).build());
    }

    /**
     * With nothing loaded the callback hears a close, so the caller goes on.
     */
    public void showInterstitial() {
        // When disabled, this returns without telling the callback, unlike the nothing-loaded case
        // below.
        if (!enabled) return;

        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else if (callback != null) {
            callback.onAdClosed();
        }
    }

    /**
     * Puts the banner into the container once it loads. Only views with a non-empty key are kept
     * for destroyBanner.
     */
    public void loadBanner(Activity activity, String placementId, LinearLayout container, BannerHeight bannerHeight, AdCallback callback, String keyManager) {
        // HEIGHT_100DP gives BANNER_HEIGHT_90 and HEIGHT_250DP gives RECTANGLE_HEIGHT_250; any
        // other value, null included, stays at BANNER_HEIGHT_50.
        AdSize adSize = AdSize.BANNER_HEIGHT_50;
        if (bannerHeight == BannerHeight.HEIGHT_100DP) {
            adSize = AdSize.BANNER_HEIGHT_90;
        } else if (bannerHeight == BannerHeight.HEIGHT_250DP) {
            adSize = AdSize.RECTANGLE_HEIGHT_250;
        }
        AdView adView = new AdView(activity, placementId, adSize);
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(new BannerListener(adView, container, callback)).build());

        // The view is stored as soon as loading starts, not when it succeeds. A repeated key
        // replaces the earlier entry, and destroyBanner can no longer reach that earlier view.
        if (keyManager != null && keyManager.length() > 0) {
            bannerViews.put(keyManager, adView);
        }
    }

    public void destroyBanner(String keyManager) {
        // Because the entry is removed first, a second destroyBanner with the same key finds
        // nothing and does nothing; an unknown key is ignored too.
        AdView adView = bannerViews.remove(keyManager);
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * Interstitial events, as ads.admob.AdManager.InterstitialCallback reports them for AdMob.
     */
    public interface InterstitialCallback {
        void onAdLoaded();

        void onAdFailedToLoad();

        void onAdOpened();

        void onAdClosed();
    }

    /**
     * Relays the interstitial's events to the callback set at the time of each event.
     */
    private class FullAdListener implements InterstitialAdListener {
        /**
         * Each method ignores its Ad argument and reads the outer class's callback at the time of
         * the call.
         */
        @Override
        public void onAdLoaded(Ad ad) {
            Logger.debug(TAG, "interstitial onAdLoaded");
            if (callback != null) callback.onAdLoaded();
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            Logger.debug(TAG, "interstitial onError " + adError.getErrorMessage());
            if (callback != null) callback.onAdFailedToLoad();
        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {
            if (callback != null) callback.onAdOpened();
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            if (callback != null) callback.onAdClosed();
        }

        /**
         * Clicks and impressions are not reported to the callback.
         */
        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }
    }

    /**
     * Moves the banner into its container once it loads and reports the result.
     */
    private static class BannerListener implements AdListener {
        private final AdView adView;
        private final LinearLayout container;
        private final AdCallback callback;

        BannerListener(AdView adView, LinearLayout container, AdCallback callback) {
            this.adView = adView;
            this.container = container;
            this.callback = callback;
        }

        @Override
        public void onAdLoaded(Ad ad) {
            // Detaches the view from any earlier parent, so addView below does not fail on a view
            // that already has one.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            container.removeAllViews();
            container.addView(adView);
            // Tags the success with FACEBOOK so the caller can tell which network filled the slot.
            if (callback != null) callback.onAdLoaded(AdNetwork.FACEBOOK);
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            // Only the error message is logged; the caller's onAdFailed carries no detail.
            Logger.debug(TAG, "banner onError " + adError.getErrorMessage());
            if (callback != null) callback.onAdFailed();
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }
    }
}
