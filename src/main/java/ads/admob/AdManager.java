/*
 * Keeps one lazily created manager that loads and shows AdMob ads: a shared interstitial, a shared
 * 300x250 medium banner, and any number of banners placed into caller containers. The listeners in
 * this package report back into its public fields. MediumBannerListener records each medium-banner
 * event through setEvent, and loadMediumBanner reads that event to decide whether to rebuild the
 * view. The enabled flag is checked by showInterstitial, loadMediumBanner, loadInterstitial and
 * loadBannerIntoView, but not by loadBanner or destroyBanner.
 */
package ads.admob;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.sizing.BannerHeight;
import sizing.ads.AdCallback;
import common.util.AppUtils;
import lib.util.Dispatcher;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.HashMap;

public class AdManager {
    /**
     * Created on first getInstance call; reset sets it to null, so the next getInstance returns a
     * fresh manager with no loaded ads and an empty banner map.
     */
    public static AdManager instance;

    public InterstitialAd interstitialAd;
    public AdView mediumAdView;

    /**
     * Last lifecycle event of the medium banner, written only by MediumBannerListener; it stays
     * null until the first callback arrives.
     */
    public AdEvent event;
    public InterstitialCallback interstitialCallback;
    public MediumBannerCallback mediumCallback;
    public boolean enabled = true;

    /**
     * Banners from loadBanner, keyed by their keyManager, so destroyBanner can find and destroy
     * them later.
     */
    public HashMap<String, AdView> bannerViews = new HashMap<>();

    public AdManager() {
        bannerViews = new HashMap<>();
    }

    /**
     * Returns the event it stored so a caller can use the value inline.
     */
    public static AdEvent setEvent(AdManager manager, AdEvent event) {
        manager.event = event;
        return event;
    }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public boolean isInterstitialLoaded() {
        return (interstitialAd != null) && interstitialAd.isLoaded();
    }

    /**
     * Showing is deferred to an InterstitialShowTask posted on the Dispatcher. That task checks
     * whether the ad is loaded only when it runs, and reports onAdClosed when nothing can be
     * shown.
     */
    public void showInterstitial() {
        if (!enabled) return;

        Dispatcher.getInstance().post(new InterstitialShowTask(this));
    }

    public static void reset() {
        instance = null;
    }

    public void loadMediumBanner(Activity activity, String adUnitId) {
        if (!enabled) return;

        // The existing view is reused only when the last event was onAdLoaded. Before any
        // callback, or after a failure, close, open or leave, the old view is destroyed and a new
        // request is sent. For example, after onAdOpened a call here replaces the view.
        if (mediumAdView == null || event != AdEvent.onAdLoaded) {
            if (mediumAdView != null) mediumAdView.destroy();
            mediumAdView = new AdView(activity);
            mediumAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            mediumAdView.setAdUnitId(adUnitId);
            mediumAdView.setAdListener(new MediumBannerListener(this));
            AdRequest adRequest = new AdRequest.Builder().build();
            mediumAdView.loadAd(adRequest);
        }
    }

    public void loadInterstitial(Activity activity, String adUnitId) {
        if (!enabled) return;

        // A new interstitial is built only when none exists or the current one is neither loading
        // nor loaded, so a pending or ready ad is never replaced.
        if ((interstitialAd == null) || (!interstitialAd.isLoading() && !interstitialAd.isLoaded())) {
            interstitialAd = new InterstitialAd(activity);
            interstitialAd.setAdUnitId(adUnitId);
            AdRequest adRequest = new AdRequest.Builder().build();

            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new InterstitialAdListener(this));
        }
    }

    public void loadBannerIntoView(Activity activity, int viewId, View rootView, String adUnitId) {
        LinearLayout adBannerContainer = rootView.findViewById(viewId);

        // The container lookup happens before the enabled check, so a missing view id returns
        // quietly in either state.
        if (adBannerContainer == null || !enabled) return;

        adBannerContainer.removeAllViews();
        loadMediumBanner(activity, adUnitId);

        // A View can have only one parent, and addView throws if it already has one. Since
        // mediumAdView is shared across screens, it is detached from its previous container first.
        if (mediumAdView.getParent() != null) {
            ((ViewGroup) mediumAdView.getParent()).removeView(mediumAdView);
        }

        adBannerContainer.addView(mediumAdView);
    }

    /**
     * Converts the screen width from pixels to dp by dividing by density, truncated to an int. For
     * example, 1080 px at density 2.75 gives 392 dp, and this is passed to the anchored adaptive
     * size for the current orientation.
     */
    public final AdSize getAdaptiveSize(Context context) {
        DisplayMetrics displayMetrics = AppUtils.getDisplayMetrics();
        int adWidthPixels = displayMetrics.widthPixels;
        float density = displayMetrics.density;

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (int) (adWidthPixels / density));
    }

    public void loadBanner(Activity activity, String adUnitId, LinearLayout container, BannerHeight bannerHeight, AdCallback callback, String keyManager){
        AdView adView = new AdView(activity);
        // Null or HEIGHT_50DP maps to BANNER (320x50), HEIGHT_100DP to LARGE_BANNER (320x100), and
        // HEIGHT_ADAPTIVE_BANNER to the width-based size. Any other value falls through to
        // MEDIUM_RECTANGLE (300x250).
        if(bannerHeight == null || bannerHeight == BannerHeight.HEIGHT_50DP){
            adView.setAdSize(AdSize.BANNER);
        }
        else if(bannerHeight == BannerHeight.HEIGHT_100DP){
            adView.setAdSize(AdSize.LARGE_BANNER);
        }
        else if(bannerHeight == BannerHeight.HEIGHT_ADAPTIVE_BANNER){
            adView.setAdSize(getAdaptiveSize(activity));
        }
        else{
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        }


        adView.setAdUnitId(adUnitId);

        // The view is not added to the container here; BannerAdListener attaches it only after it
        // loads.
        adView.setAdListener(new BannerAdListener(this, keyManager, callback, adView, container));
        adView.loadAd(new AdRequest.Builder().build());

        // Only views with a non-empty key are tracked, so only they can be reached by
        // destroyBanner. A repeated key destroys and replaces the stored entry.
        if(keyManager != null && keyManager.length() > 0){
            destroyBanner(keyManager);
            bannerViews.put(keyManager, adView);
        }
    }

    /**
     * Does nothing for a key that has no stored view, including a key whose banner was loaded
     * without one.
     */
    public void destroyBanner(String keyManager){
        AdView adView = bannerViews.get(keyManager);
        if(adView != null){
            adView.destroy();
            bannerViews.remove(keyManager);
        }
    }

    public void setInterstitialCallback(InterstitialCallback interstitialCallback) {
        this.interstitialCallback = interstitialCallback;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Set through setInterstitialCallback. InterstitialShowTask also calls onAdClosed when no
     * interstitial is ready to show.
     */
    public interface InterstitialCallback {
        void onAdClosed();

        void onAdFailedToLoad();

        void onAdLeftApplication();

        void onAdLoaded();

        void onAdOpened();
    }

    /**
     * Assigned directly through the public mediumCallback field. MediumBannerListener forwards
     * each medium-banner event to it after recording that event.
     */
    public interface MediumBannerCallback {
        void onAdClosed();

        void onAdFailedToLoad();

        void onAdLeftApplication();

        void onAdLoaded();

        void onAdOpened();
    }

    /**
     * Mirrors the AdListener callbacks; loadMediumBanner treats only onAdLoaded as a reason to
     * keep the current view.
     */
    enum AdEvent {
        onAdClosed,
        onAdFailedToLoad,
        onAdLeftApplication,
        onAdLoaded,
        onAdOpened
    }
}
