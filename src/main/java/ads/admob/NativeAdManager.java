/*
 * Shows AdMob unified native ads in a caller's LinearLayout, either at once from a stack of
 * preloaded ads or through a one-off AdLoader when the stack is empty. requestAppInstall picks the
 * 100dp or 300dp path. Each path takes an ad with popAd, binds it with the matching fill method,
 * reports onAdReady and records the ad under a key so that destroyAd can release it. preloadAds
 * starts a multi-ad load whose listeners hold this manager and can reach adStack, adLoader and
 * loading through the static accessors. The adLoader field also signals when to preload again,
 * because popAd clears it once one or no ad is left.
 */
package ads.admob;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import bazooka.admob.CustomRatingBar;

import app.sizing.ImageHeight;

import common.util.AppUtils;
import app.util.Logger;

import com.tikevideo.videosmaker.videoeditor.R;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Loads AdMob unified native ads, keeps a stack of preloaded ones and binds them
 * to app install ad views of 100dp or 300dp height.
 */
public class NativeAdManager {

    private final String TAG = "AdMobAdvanced";

    /**
     * Shared by every caller of getInstance, so the stack, the key map and the preload state are
     * common to all screens.
     */
    private static NativeAdManager instance;
    /**
     * Creates the manager lazily on first use and returns the same object until clearInstance
     * drops it.
     */
    public static NativeAdManager getInstance() {
        if (instance == null) {
            instance = new NativeAdManager();
        }
        return instance;
    }
    /**
     * The next getInstance then builds a fresh manager with an empty stack and map, a null loader
     * and loading false.
     */
    public static void clearInstance() {
        instance = null;
    }

    /**
     * Private so that instances come only from getInstance.
     */
    private NativeAdManager() {
        startMuted = true;
        adsByKey = new HashMap<>();
    }

    /**
     * Ads shown under a key, kept so that they can be destroyed later.
     */
    public HashMap< String , UnifiedNativeAd > adsByKey;

    /** Shows a native ad of the given height in mainView. */
    public void requestAppInstall(Activity activity, String placement, ImageHeight imageHeight
            , LinearLayout mainView, UnifiedNativeAdView unifiedNativeAdView, AdCallback callback, AppInstallOptions appInstallOptions, String keyManager) {

        // Any other height value falls through both branches, so no view is added and the callback
        // is never called.
        if (imageHeight == ImageHeight.HEIGHT_100DP) {
            requestAppInstall100dp(activity, placement, mainView, unifiedNativeAdView, callback, appInstallOptions, keyManager);
        } else if (imageHeight == ImageHeight.HEIGHT_300DP) {
            requestAppInstall300dp(activity, placement, mainView, unifiedNativeAdView, callback, appInstallOptions, keyManager);
        }
    }

    /**
     * Feeds setStartMuted in all three loader setups; the shown code only ever sets it to true.
     */
    private boolean startMuted = true;

    /**
     * Fills mainView with the 300dp layout, using a stacked ad when there is one and otherwise
     * loading one ad for this view alone.
     */
    private void requestAppInstall300dp(Activity activity, String placement
            , LinearLayout mainView, UnifiedNativeAdView unifiedNativeAdView, AdCallback callback, AppInstallOptions appInstallOptions, String keyManager) {
        Logger.debug(TAG, ">> requestAdAppInstall300dp");

	    UnifiedNativeAdView adView;
        // A caller's view is reused as is, and its options are reset before being bound again.
        if (unifiedNativeAdView != null) {
            adView = unifiedNativeAdView;
            if (appInstallOptions != null) {
                appInstallOptions.reset();
            }
        } else {
            Logger.warn(TAG, "unifiedNativeAdView != null Inflate Layout");
	        // Inflated without a parent because it is attached to mainView further down.
	        @SuppressLint("InflateParams") UnifiedNativeAdView view = (UnifiedNativeAdView) LayoutInflater.from(activity).inflate(R.layout.admob_ad_app_install_300dp, null);
	        adView = view;
        }
        if (adView == null) {
            return;
        }

        // Null when the stack is empty, which selects the network-load branch.
        UnifiedNativeAd nativeAd = popAd();
        if (nativeAd != null) {
	        Logger.debug(TAG, ">> LOAD ADMOB FROM STACK <<");


            // A View can have only one parent, and addView throws IllegalStateException if adView
            // is still attached elsewhere, for example when a reused view moves to a new
            // container.
            ViewGroup parent = (ViewGroup)adView.getParent();
            if( parent != null ) {
                parent.removeView( adView );
            }
            // Binding happens before the view is attached, so it appears already filled.
            fillAppInstallAdView300dp(nativeAd, adView, appInstallOptions);
            mainView.removeAllViews();
            mainView.addView(adView);
            if (callback != null) {
                callback.onAdReady();
            }

	        // With a null or empty key the ad is not recorded, and destroyAd can never reach it.
	        if( keyManager != null  && keyManager.length()>0) {
                adsByKey.put(keyManager, nativeAd);
                Logger.debug(TAG, "Add keyManager = " + keyManager + " unifiedNativeAdList.size = " + adsByKey.size());
	        }

	        // popAd sets adLoader to null when one or no ad is left; that null is the signal to
	        // refill the stack with preloadCount ads.
	        if(adLoader == null) {
		        Logger.debug(TAG, ">> PRELOAD: RELOAD MORE ADS <<");
		        preloadAds(activity, placement, preloadCount);
            }
        } else {
	        Logger.debug(TAG, "requestAdAppInstall300dp >> NORMAL LOAD");

            // This loader serves only this view; it is a local variable and never stored in the
            // adLoader field.
            AdLoader.Builder adLoaderBuilder
                    = new AdLoader.Builder(activity, placement);

            // The ad is delivered to this listener together with the view, options, container,
            // callback and key, so binding happens when the load finishes.
            adLoaderBuilder.forUnifiedNativeAd(new NativeAdView300dpListener(this, adView, appInstallOptions, mainView, callback, keyManager));
            adLoaderBuilder.withAdListener(new NativeAdErrorListener(this, callback));

            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(startMuted)
                    .build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .setMediaAspectRatio(3)
                    .setRequestMultipleImages(true)
                    .setAdChoicesPlacement(1)
                    .build();

            adLoaderBuilder.withNativeAdOptions(adOptions);

            // This local shadows the field, so the check below still reads the preload loader and
            // not this one.
            AdLoader adLoader = adLoaderBuilder.build();

            adLoader.loadAd(new AdRequest.Builder()
                    .build());

	        // On the first request the field is still null, so a preload starts alongside this
	        // load and later requests can be served from the stack.
	        if(this.adLoader == null) {
		        Logger.debug(TAG, ">> RELOAD FIRST ADMOB <<");
                preloadAds(activity, placement, preloadCount);
            }
        }
    }


    // loader of the preloaded ads; null means that a new preload is needed
    private AdLoader adLoader = null;
    /**
     * Set by preloadAds and cleared only through setLoading; while it is true, further preloadAds
     * calls return at once.
     */
    private boolean loading = false;
    /**
     * Used as a stack: the last element is the top, and popAd takes from there.
     */
    private List<UnifiedNativeAd> adStack = new ArrayList<>();
    /**
     * Starts at 2 and is replaced by each preloadAds call; the automatic reloads in both request
     * paths reuse the last value.
     */
    private int preloadCount = 2;

    /**
     * Starts preloading loadCount ads into the stack, unless a preload is already running.
     */
    public void preloadAds(Context context, String placement, int loadCount) {
        // Prevents a second overlapping multi-ad load, even one with a different placement or
        // count.
        if( loading == true ) return;
        loading = true;

        // Stored first so that later automatic reloads ask for the same count.
        this.preloadCount = loadCount;
        Logger.debug(TAG, "Starting loadAdmobFirst Count: "+loadCount);
            AdLoader.Builder builder  = new AdLoader.Builder(context, placement);

        builder.forUnifiedNativeAd(new NativeAdLoadedListener(this));
        builder.withAdListener(new NativeAdFailedListener(this));

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(startMuted)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .setMediaAspectRatio(3)
                .setRequestMultipleImages(true)
                .setAdChoicesPlacement(1)
                .build();

        builder.withNativeAdOptions(adOptions);
        // Assigned before loading; while this field is non-null, the request paths do not start
        // another preload until popAd clears it.
        adLoader = builder.build();
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

        AdRequest adRequest = adRequestBuilder.build();
        // Asks for up to loadCount ads in one request, each delivered separately to
        // NativeAdLoadedListener.
        adLoader.loadAds(adRequest, loadCount);
    }

    /**
     * Takes the most recently preloaded ad from the stack. When the stack runs low,
     * the loader is cleared so that the next request preloads again.
     **/
    @Nullable
    private synchronized UnifiedNativeAd popAd() {
        UnifiedNativeAd unifiedNativeAd = null;
        // An empty or null stack leaves the result null, and nothing else changes.
        if( adStack != null && adStack.size() != 0 ) {
            unifiedNativeAd = adStack.get(adStack.size()-1);
        }

        if( unifiedNativeAd != null ) {
            // Removes the same top element that was read above.
            adStack.remove(adStack.size()-1);

            // Example: with 3 stacked ads, a pop leaves 2 and the loader is kept; with 2, a pop
            // leaves 1 and adLoader becomes null, so the caller starts a new preload. Only popping
            // an ad can trigger this.
            if( adStack.isEmpty() || adStack.size() == 1 ) {
                Logger.debug(TAG, "ALL ADS from Stack is less, set [AdLoader] NULL for RELOAD ADS FIRST");
                adLoader = null;
            }
        }

        return unifiedNativeAd;
    }

    /**
     * Removes the ad from the map before destroying it; an unknown or null key does nothing.
     */
    public void destroyAd(String keyManager) {
        UnifiedNativeAd unifiedNativeAd = adsByKey.get(keyManager);

        if( unifiedNativeAd != null ) {
            Logger.info(TAG, "destroy UnifiedNativeAd keyManager = "+keyManager + " \t unifiedNativeAdViewHashMap.size = " + adsByKey.size() );
            adsByKey.remove(keyManager);
            unifiedNativeAd.destroy();
        }
    }

    /**
     * Same flow as requestAppInstall300dp, but with the 100dp layout, the 100dp listener and
     * fillAppInstallAdView100dp.
     */
    private void requestAppInstall100dp(Activity activity, String placement
            , LinearLayout mainView, UnifiedNativeAdView unifiedNativeAdView
            , AdCallback callback, AppInstallOptions appInstallOptions, String keyManager) {
        Logger.debug(TAG, ">> requestAdAppInstall100dp");

	    UnifiedNativeAdView adView;
        if (unifiedNativeAdView != null) {
            adView = unifiedNativeAdView;
            if (appInstallOptions != null) {
                appInstallOptions.reset();
            }
        } else {
            Logger.warn(TAG, "unifiedNativeAdView != null Inflate Layout");
            @SuppressLint("InflateParams") UnifiedNativeAdView view = (UnifiedNativeAdView) LayoutInflater.from(activity).inflate(R.layout.admob_ad_app_install_100dp, null);
            adView = view;
        }
        if (adView == null) {
            return;
        }

        UnifiedNativeAd nativeAd = popAd();
        if (nativeAd != null) {
            // Detach first, as in the 300dp path, so addView does not fail for a view that still
            // has a parent.
            ViewGroup parent = (ViewGroup)adView.getParent();
            if( parent != null ) {
                parent.removeView( adView );
            }
            fillAppInstallAdView100dp(nativeAd, adView, appInstallOptions);
            mainView.removeAllViews();
            mainView.addView(adView);
            if (callback != null) {
                callback.onAdReady();
            }
            // Ads without a key are shown but not kept for destroyAd.
            if( keyManager != null  && keyManager.length()>0) {
                adsByKey.put(keyManager, nativeAd);
                Logger.debug(TAG, "Add keyManager1 100dp = " + keyManager + " unifiedNativeAdList.size = " + adsByKey.size());
            }
	        // popAd may have cleared adLoader, which asks for the stack to be refilled.
	        if(adLoader == null) {
		        Logger.debug(TAG, ">> RELOAD FIRST ADMOB <<");
                preloadAds(activity, placement, preloadCount);
            }
        } else {
	        Logger.debug(TAG, "requestAdAppInstall100dp >> NORMAL LOAD");

            AdLoader.Builder adLoaderBuilder
                    = new AdLoader.Builder(activity, placement);

            // The 100dp listener gets the same arguments as the 300dp one in the 300dp path.
            adLoaderBuilder.forUnifiedNativeAd(new NativeAdView100dpListener(this, adView, appInstallOptions, mainView, callback, keyManager));
            adLoaderBuilder.withAdListener(new NativeAdErrorListener(this, callback));

            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(startMuted)
                    .build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .setMediaAspectRatio(3)
                    .setRequestMultipleImages(true)
                    .setAdChoicesPlacement(1)
                    .build();

            adLoaderBuilder.withNativeAdOptions(adOptions);

            // Local loader again; the field keeps pointing at the preload loader.
            AdLoader adLoader = adLoaderBuilder.build();

            adLoader.loadAd(new AdRequest.Builder()
                    .build());

	        // Starts the first preload when none has run yet.
	        if(this.adLoader == null) {
		        Logger.debug(TAG, ">> RELOAD FIRST ADMOB <<");
                preloadAds(activity, placement, preloadCount);
            }
        }
    }

    /**
     * Registers each child view with adView, fills it from the ad and hides the parts the ad does
     * not provide, and only then hands the ad to adView.
     */
    private void fillAppInstallAdView300dp(UnifiedNativeAd unifiedNativeAd
            , UnifiedNativeAdView adView, AppInstallOptions appInstallOptions) {
        // The 300dp layout shows media; a layout without this id simply has no media view.
        MediaView mediaView = adView.findViewById(R.id.appinstall_media);
	    if( mediaView != null ) {
            mediaView.setVisibility(View.VISIBLE);
            adView.setMediaView(mediaView);
        }
        ImageView icon_store = adView.findViewById(R.id.img_icon_store);
        TextView body  = adView.findViewById(R.id.admob_ad_body);

        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action_300dp));

        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));

        LinearLayout mainView = adView.findViewById(R.id.mainView);

        // If the layout has no headline view, the method returns before setNativeAd, so the ad is
        // never attached to the view.
        TextView headlineText = (AppCompatTextView) adView.getHeadlineView();
	    if( headlineText == null ) {
	    	return;
	    }
        headlineText.setText(unifiedNativeAd.getHeadline());

        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        TextView ad_call_to_action  = (TextView) adView.getCallToActionView();
        if (unifiedNativeAd.getCallToAction() == null) {
            ad_call_to_action.setVisibility(View.INVISIBLE);
        } else {
            ad_call_to_action.setVisibility(View.VISIBLE);
            ad_call_to_action.setText(unifiedNativeAd.getCallToAction());
        }

        // With no icon, the icon view is left untouched, so a reused view keeps whatever it showed
        // before.
        if (unifiedNativeAd.getIcon() != null) {
            ((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        TextView storeView = (TextView) adView.getStoreView();
        // Falls back to the advertiser when there is no store. For example, store null and
        // advertiser set shows the advertiser's name with the website icon; a store value is shown
        // as is.
        String adStore = unifiedNativeAd.getStore() == null ? unifiedNativeAd.getAdvertiser() : unifiedNativeAd.getStore();
        // When both are empty, the store text and its icon are hidden together.
        if (AppUtils.isEmpty(adStore)) {
            storeView.setVisibility(View.GONE);
            if (icon_store != null) {
                icon_store.setVisibility(View.GONE);
            }
        } else {
            // no store but an advertiser: show the website icon
            if ( icon_store != null  && unifiedNativeAd.getStore() == null
                    && unifiedNativeAd.getAdvertiser() != null) {
                icon_store.setImageResource(R.drawable.advanced_icon_website);
                icon_store.setVisibility(View.VISIBLE);
            }
            storeView.setVisibility(View.VISIBLE);
            storeView.setText(adStore);
        }

        CustomRatingBar ratingBar = (CustomRatingBar) adView.getStarRatingView();
        // A null rating hides the bar; otherwise the double is narrowed to a float for the bar.
        Double rating = unifiedNativeAd.getStarRating();
        if (rating == null)
            ratingBar.setVisibility(View.GONE);
        else {
            ratingBar.setRating(rating.floatValue());
            ratingBar.setVisibility(View.VISIBLE);
        }

        String ad_body = unifiedNativeAd.getBody();
        // A layout without a body view skips this; a missing body text hides the view.
        if (body != null) {
            if(ad_body != null) {
                body.setText(ad_body);
                body.setVisibility(View.VISIBLE);
            } else {
                body.setVisibility(View.GONE);
            }
        }

        if( appInstallOptions != null ) {
            appInstallOptions.getOptionId();
        }
        // Called last, after all child views are registered and filled.
        adView.setNativeAd(unifiedNativeAd);
    }

    // Static forms of the members here, for the listeners of this package.
    static AdLoader getAdLoader(NativeAdManager m) { return m.adLoader; }
    static void setAdLoader(NativeAdManager m, AdLoader adLoader) { m.adLoader = adLoader; }
    static void setLoading(NativeAdManager m, boolean loading) { m.loading = loading; }
    static List<UnifiedNativeAd> getAdStack(NativeAdManager m) { return m.adStack; }
    static HashMap<String, UnifiedNativeAd> getAdsByKey(NativeAdManager m) { return m.adsByKey; }
    static void fillAppInstallAdView300dp(NativeAdManager m, UnifiedNativeAd ad, UnifiedNativeAdView adView, AppInstallOptions options) { m.fillAppInstallAdView300dp(ad, adView, options); }
    static void fillAppInstallAdView100dp(NativeAdManager m, UnifiedNativeAd ad, UnifiedNativeAdView adView, AppInstallOptions options) { m.fillAppInstallAdView100dp(ad, adView, options); }

    /**
     * Binds the 100dp layout. It differs from the 300dp filler by hiding media, guarding against
     * null arguments and handling the body inside the rating branches.
     */
    private void fillAppInstallAdView100dp(UnifiedNativeAd unifiedNativeAd
            , UnifiedNativeAdView adView, AppInstallOptions appInstallOptions) {
        // A null view or ad is logged and ignored; a null options object is allowed.
        if (adView == null || unifiedNativeAd == null) {
            Logger.warn(TAG, "fillDataAppInstallAdView100dp adView = NULL");
            return;
        }
        if ( appInstallOptions == null ) {
            Logger.debug(TAG, "fillDataAppInstallAdView100dp appInstallOptions = NULL");
        }

        ImageView icon_store = adView.findViewById(R.id.img_icon_store);
        TextView body  = adView.findViewById(R.id.admob_ad_body);

        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action_100dp));

        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));

        LinearLayout mainView = adView.findViewById(R.id.mainView);
        MediaView mediaView = adView.findViewById(R.id.appinstall_media);
        // the 100dp layout shows no media
        if(mediaView != null) {
            mediaView.setVisibility(View.GONE);
        }

        // As in the 300dp filler, a missing headline view ends the method before setNativeAd.
        TextView headlineText = (AppCompatTextView) adView.getHeadlineView();
        if ( headlineText == null ) return;
        headlineText.setText(unifiedNativeAd.getHeadline());

        TextView ad_call_to_action  = (TextView) adView.getCallToActionView();
        if (unifiedNativeAd.getCallToAction() == null) {
            ad_call_to_action.setVisibility(View.INVISIBLE);
        } else {
            ad_call_to_action.setVisibility(View.VISIBLE);
            ad_call_to_action.setText(unifiedNativeAd.getCallToAction());
        }

        if (unifiedNativeAd.getIcon() != null) {
            ((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Store, advertiser and website icon follow the same fallback as the 300dp filler.
        TextView storeView = (TextView) adView.getStoreView();
        String adStore = unifiedNativeAd.getStore() == null ? unifiedNativeAd.getAdvertiser() : unifiedNativeAd.getStore();
        if (AppUtils.isEmpty(adStore)) {
            storeView.setVisibility(View.GONE);
            if (icon_store != null) {
                icon_store.setVisibility(View.GONE);
            }
        } else {
            // no store but an advertiser: show the website icon
            if ( icon_store != null && unifiedNativeAd.getStore() == null
                    && unifiedNativeAd.getAdvertiser() != null) {
                icon_store.setImageResource(R.drawable.advanced_icon_website);
                icon_store.setVisibility(View.VISIBLE);
            }
            storeView.setVisibility(View.VISIBLE);
            storeView.setText(adStore);
        }

        CustomRatingBar ratingBar = (CustomRatingBar) adView.getStarRatingView();
        Double rating = unifiedNativeAd.getStarRating();
        // Without a rating, the body is shown when present but never hidden, so a reused view
        // keeps its previous body visibility when the ad has no body.
        if (rating == null) {
            ratingBar.setVisibility(View.GONE);
            String ad_body = unifiedNativeAd.getBody();
            if (body != null && ad_body != null) {
                body.setText(ad_body);
                body.setVisibility(View.VISIBLE);
            }
        } else {
            // With a rating, a missing body text hides the body view.
            if (body != null) {
                String ad_body = unifiedNativeAd.getBody();
                if(ad_body != null) {
                    body.setText(ad_body);
                    body.setVisibility(View.VISIBLE);
                } else {
                    body.setVisibility(View.GONE);
                }
            }
            ratingBar.setRating(rating.floatValue());
            ratingBar.setVisibility(View.VISIBLE);
        }

        if( appInstallOptions != null ) {
            appInstallOptions.getOptionId();
        }
        // Attaching the ad last makes the registered views active for this ad.
        adView.setNativeAd(unifiedNativeAd);
    }
}
