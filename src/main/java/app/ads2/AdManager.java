/*
 * Singleton front end that decides whether AdMob or Facebook is tried first for interstitial,
 * native and banner ads, and hands the actual loading to per-network managers. The public entry
 * points loadInterstitial, loadNativeAd and createBanner check adsEnabled, the format's show flag
 * and network access, then pass a format-specific AdLoadCallback to callLoadAd. callLoadAd reads
 * the remote Advertisement config and calls one strategy method on that callback, which leads back
 * into the loadX methods here. Keys from setAdParameter must be set first: callLoadAd does nothing
 * without them, and the loadX methods read ad unit IDs from them. Flags and the stored AdCallback
 * live on the shared instance until reset() discards it.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.ads.NativeAdContainerHolder;
import app.ads.AdsLoadListener;
import app.ads.FacebookAdManager;
import app.sizing.BannerHeight;
import app.sizing.ImageHeight;
import sizing.ads.AdCallback;
import common.util.AppUtils;
import app.util.Logger;
import ads.admob.AppInstallOptions;
import ads.admob.NativeAdManager;

import com.bazooka.networklibs.core.model.Advertisement;
import com.facebook.ads.AdSettings;
import com.facebook.ads.internal.settings.AdInternalSettings;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class AdManager {

    /**
     * Master switch: every load returns early while it is false, and showInterstitial,
     * loadNativeAd and createBanner still call onFinish so callers carry on.
     */
    public boolean adsEnabled = true;
    public boolean testMode = true; // Load test Ads
    public boolean showFull = true; // when demo full screen show = true
    public boolean showBanner = true; // when demo banner create = true
    public boolean showNative = true; // when demo native create = true
    /**
     * Read here only when a Facebook placement key is picked for native and native-banner loads;
     * callLoadAd ignores it when choosing the network order.
     */
    public boolean facebookFirst = false;

    public AdKeyParameter adParameter;
    public Advertisement advertisement = null;
    /**
     * showInterstitial checks this before showInterstitialFacebook, so when both are true the
     * AdMob ad is shown.
     */
    public boolean showInterstitialAdMob = false;
    public boolean showInterstitialFacebook = false;

    /**
     * Gets onFinish when showInterstitial has nothing to show, and from the skipped paths of the
     * native and banner loads through their own callback parameter.
     */
    public AdCallback callback = null;
    public RelativeLayout nativeLayout;
    public RelativeLayout bannerLayout;
    public UnifiedNativeAdView nativeAdView;
    public UnifiedNativeAdView nativeAdViewBanner;
    public UnifiedNativeAdView nativeAdViewSmall;
    public RelativeLayout bannerContainer;

    public final String TAG = "AdManager";
    /**
     * Created lazily by getInstance and set back to null by reset.
     */
    public static AdManager instance;

    /**
     * Every construction registers a fresh InitListener with app.ads.NativeAdManager, so the instance
     * built after reset() registers itself again.
     */
    public AdManager() {
        testMode = true;
        showBanner = true;
        showFull = true;
        showNative = true;
        showInterstitialAdMob = false;
        showInterstitialFacebook = false;
        callback = null;
        advertisement = null;
        app.ads.NativeAdManager.getInstance().setListener(new InitListener(this));
    }

    /**
     * The first call builds the instance, which also registers its InitListener.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
            Logger.debug(instance.TAG, "Create new AdManager");
        }
        return instance;
    }

    public AdKeyParameter getAdParameter() {
        return adParameter;
    }

    public boolean isShowNative() {
        return showNative;
    }

    public boolean isShowInterstitialFacebook() {
        return showInterstitialFacebook;
    }

    public boolean isTestMode() {
        return testMode;
    }

    public void useTestVideoAd() {
        AdSettings.setTestAdType(AdSettings.TestAdType.VIDEO_HD_16_9_46S_APP_INSTALL);
    }

    /**
     * Test devices are added only while testMode is true.
     */
    public void applyTestMode() {
        AdInternalSettings.setTestMode(testMode);
        if (testMode) {
            AdInternalSettings.addTestDevice("9FC27AF4D9575D212019F2C4FE428893");
            AdInternalSettings.addTestDevice("9FDDFFF68221C2A158057706190D74D8");
        }
    }

    public final void showInterstitial() {

        // Skipping still calls onFinish, so a caller waiting on the interstitial is never left
        // hanging.
        if (!adsEnabled || !showFull) {
            if (callback != null) callback.onFinish();
            return;
        }

        Logger.debug(TAG, "Show InterstitialAd: " + "\t " + " Call Show Full showInterstitialAdMob = " + this.showInterstitialAdMob + " showInterstitialFacebook = " + this.showInterstitialFacebook);

        // When neither flag is set, the stored callback is told to finish at once.
        if (showInterstitialAdMob) {
            Logger.debug(TAG, "Show InterstitialAd: " + "\t " + " Show Full AdMob");
            ads.admob.AdManager.getInstance().showInterstitial();
        } else if (showInterstitialFacebook) {
            Logger.debug(TAG, "Show InterstitialAd: " + "\t " + " Show Full Facebook");
            FacebookAdManager.getInstance().showInterstitial();
        } else if (callback != null) callback.onFinish();
    }

    public Advertisement getAdvertisement() {
        return advertisement;
    }

    public void setAdParameter(AdKeyParameter adKeyParameter) {
        this.adParameter = adKeyParameter;
    }

    public void setBannerContainer(RelativeLayout bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    /**
     * Takes effect at once through applyTestMode; the Facebook video test ad type is set only when
     * test mode is being turned on.
     */
    public void setTestMode(boolean debug) {
        testMode = debug;
        applyTestMode();
        if (testMode) {
            useTestVideoAd();
        }
    }

    public void setShowNative(boolean showNative) {
        this.showNative = showNative;
    }

    public void setShowBanner(boolean showBanner) {
        this.showBanner = showBanner;
    }

    public void setShowFull(boolean showFull) {
        this.showFull = showFull;
    }

    /**
     * Destroys whatever native and banner ads the four managers hold for the key.
     */
    public void destroyAds(String key) {
        // The unqualified NativeAdManager here and in the rest of the class is the imported
        // ads.admob one, which is distinct from the fully qualified app.ads.NativeAdManager on the
        // next line.
        NativeAdManager.getInstance().destroyAd(key);
        app.ads.NativeAdManager.getInstance().destroyAd(key);
        ads.admob.AdManager.getInstance().destroyBanner(key);
        FacebookAdManager.getInstance().destroyBanner(key);
    }

    public void setNativeLayout(RelativeLayout nativeLayout) {
        this.nativeLayout = nativeLayout;
    }

    public RelativeLayout getNativeLayout() {
        return nativeLayout;
    }

    public UnifiedNativeAdView getNativeAdViewBanner() {
        return nativeAdViewBanner;
    }

    /**
     * The same flag also switches native banners on app.ads.NativeAdManager. It picks bannerNativeId
     * for Facebook loads at HEIGHT_100DP.
     */
    public void setFacebookFirst(boolean facebookFirst) {
        this.facebookFirst = facebookFirst;
        app.ads.NativeAdManager.getInstance().setNativeBannerEnabled(facebookFirst);
    }

    public void setBannerLayout(RelativeLayout layoutBanner) {
        this.bannerLayout = layoutBanner;
    }

    public void setAdvertisement(Advertisement advertisement) {
        this.advertisement = advertisement;
    }

    public void setNativeAdView(UnifiedNativeAdView nativeAdView) {
        this.nativeAdView = nativeAdView;
    }

    public void setNativeAdViewBanner(UnifiedNativeAdView nativeAdViewBanner) {
        this.nativeAdViewBanner = nativeAdViewBanner;
    }

    public void setNativeAdViewSmall(UnifiedNativeAdView nativeAdViewSmall) {
        this.nativeAdViewSmall = nativeAdViewSmall;
    }

    /**
     * The singleton is dropped after the other managers are cleared. The next getInstance then
     * builds an AdManager with default flags, so adsEnabled, adParameter, advertisement and
     * callback have to be set again.
     */
    public static void reset() {
        app.ads.NativeAdManager.clearInstance();
        NativeAdManager.clearInstance();
        ads.admob.AdManager.reset();
        instance = null;
    }

    // ADS GLOBAL
    public void setAdsEnabled(boolean adsEnabled) {
        // Passed on to both network managers so that their own loads and shows follow the same
        // switch.
        this.adsEnabled = adsEnabled;
        ads.admob.AdManager.getInstance().setEnabled(this.adsEnabled);
        FacebookAdManager.getInstance().setEnabled(this.adsEnabled);
    }

    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns null for null or empty input. It splits only on commas with no trimming, so "US,GB"
     * gives ["US","GB"] but "US, GB" gives ["US"," GB"], and " GB" will not match "GB".
     */
    public final String[] splitCountries(String stringTarget) {
        if (!TextUtils.isEmpty(stringTarget)) {
            return stringTarget.split(",");
        } else {
            return null;
        }
    }

    /**
     * Does nothing without keys; otherwise it preloads with the AdMob advanced ID.
     */
    public void preloadNativeAds(Context activity, int adPerRequest) {
        if (getAdParameter() != null) {
            NativeAdManager.getInstance().preloadAds(activity, getAdParameter().getAdMobKeys().getAdvancedId(), adPerRequest);
        }
    }

    /**
     * Without keys the listener is never called.
     */
    public void loadFacebookAds(Activity activity, int adPerRequest, AdsLoadListener listener) {
        if (getAdParameter() != null) {
            app.ads.NativeAdManager.getInstance().loadFacebookStack(activity, getAdParameter().getFacebookKeys().getAdvancedId(), adPerRequest, listener);
        }
    }

    /*************************************************************************
     *
     * Interstitial Ad
     *
     ************************************************************************/

    public final boolean containsCountry(String country, String[] listCountryStr) {
        // The match is exact and case-sensitive; an empty country or a null or empty list is never
        // a match.
        if (TextUtils.isEmpty(country) || listCountryStr == null || listCountryStr.length <= 0) {
            return false;
        }
        for (String countryStr : listCountryStr) {
            if (countryStr.equals(country)) {
                return true;
            }
        }
        return false;
    }

    public final void callLoadAd(AdLoadCallback adLoadCallback) {
        if (adParameter == null) {
            return;
        }

        if (!adsEnabled) {
            return;
        }

        // With no remote config yet, Facebook is tried first.
        if (this.advertisement == null) {
            // Load facebook
            Logger.debug(TAG, "CallLoadAd: " + "\t " + "advertisement = null, First load Facebook, fail load AdMob");
            adLoadCallback.loadFacebookFirst();
            return;
        }

        // When both networks are enabled and typeAdFirst is set, a local country on the Facebook
        // target list sends AdMob first. For example, local "US" with list "US,GB" calls
        // loadAdMobFirst, while local "VN" calls loadFacebookFirst.
        if (this.advertisement.isAdMob() && this.advertisement.isFacebook()) {
            if (this.advertisement.isTypeAdFirst()) {
                Logger.debug(TAG, "CallLoadAd: " + "\t " + " isTypeAdFirst = true");
                boolean isContainTargetFacebookCountry = containsCountry(this.advertisement.getLocal(), splitCountries(this.advertisement.getListCountryFacebookTarget()));

                if (isContainTargetFacebookCountry) {
                    // Load admob
                    Logger.debug(TAG, "CallLoadAd: " + "\t " + " Load AdMob if fail load Facebook. isContainTargetFacebookCountry = true");
                    adLoadCallback.loadAdMobFirst();
                } else {
                    Logger.debug(TAG, "CallLoadAd: " + "\t " + " Load Facebook if fail load AdMob");
                    adLoadCallback.loadFacebookFirst();
                }
            } else {
                // Load admob
                Logger.debug(TAG, "CallLoadAd: " + "\t " + " isTypeAdFirst = false, Load AdMob if fail load Facebook");
                adLoadCallback.loadAdMobFirst();
            }
        } else {
            // If the config enables neither network, no strategy method runs and the request ends
            // without any callback.
            if (this.advertisement.isFacebook()) {
                Logger.debug(TAG, "CallLoadAd: " + "\t " + " Load only Facebook");
                adLoadCallback.loadFacebookOnly();

            } else if (this.advertisement.isAdMob()) {
                Logger.debug(TAG, "CallLoadAd: " + "\t " + " Load only AdMob");
                adLoadCallback.loadAdMobOnly();
            }
        }
    }

    public final void loadInterstitialAdMob(Activity activity) {

        Logger.debug(TAG, "Start load initInterstitialAd AdMob");

        if (!adsEnabled) {
            return;
        }

        // The callback is registered before the load starts so the load result reaches it; each
        // call replaces the previous interstitial callback on the AdMob manager.
        ads.admob.AdManager.getInstance().setInterstitialCallback(new AdMobInterstitialCallback(this));
        ads.admob.AdManager.getInstance().loadInterstitial(activity, adParameter.getAdMobKeys().getFullId());
    }

    public void loadInterstitialAdMobThenFacebook(Activity activity) {
        Logger.debug(TAG, "Start load initInterstitialAd ADMOB");

        if (!adsEnabled) {
            return;
        }

        // Same load as loadInterstitialAdMob, but with AdMobThenFacebookCallback, which also gets the
        // activity.
        ads.admob.AdManager.getInstance().setInterstitialCallback(new AdMobThenFacebookCallback(this, activity));
        ads.admob.AdManager.getInstance().loadInterstitial(activity, adParameter.getAdMobKeys().getFullId());
    }

    public final void loadInterstitialFacebook(Activity activity) {
        Logger.debug(TAG, "Start load initInterstitialAd Facebook");

        if (!adsEnabled) {
            return;
        }
        // As with the AdMob path, setting the callback replaces any earlier one on the shared
        // Facebook manager.
        FacebookAdManager.getInstance().setCallback(new FacebookInterstitialCallback(this));
        FacebookAdManager.getInstance().loadInterstitial(activity, adParameter.getFacebookKeys().getFullId());
    }

    public final void loadInterstitialFacebookThenAdMob(Activity activity) {
        Logger.debug(TAG, "Start load initInterstitialAd Facebook if fail then load initInterstitialAd AdMob");

        if (!adsEnabled) {
            return;
        }

        // Same as loadInterstitialFacebook, but with FacebookThenAdMobCallback, which also gets the
        // activity.
        FacebookAdManager.getInstance().setCallback(new FacebookThenAdMobCallback(this, activity));
        FacebookAdManager.getInstance().loadInterstitial(activity, adParameter.getFacebookKeys().getFullId());
    }

    public void loadInterstitial(Activity activity) {
        Logger.debug(TAG, "Start load initInterstitialAd");

        if (!adsEnabled) {
            return;
        }

        // Unlike the native and banner paths, a skipped interstitial load calls no onFinish.
        if (!showFull || !AppUtils.isNetworkAvailable(activity)) {
            Logger.debug(TAG, "isShowFull = false or network not connect : Stop load initInterstitialAd");
            return;
        }

        Logger.debug(TAG, "Start callLoadAd()");
        callLoadAd(new LoadInterstitialCallback(this, activity));
    }

    /**
     * The callback stays stored afterwards, so later plain showInterstitial calls also report to
     * it.
     */
    public void showInterstitialWithCallback(final AdCallback adCallback) {
        setCallback(adCallback);
        showInterstitial();
    }

    /*************************************************************************
     *
     * Native Ad
     *
     ************************************************************************/
    public final void loadNativeAdAdMob(final Activity activity, final LinearLayout adContainer, final UnifiedNativeAdView nativeAdView, final RelativeLayout nativeAdLayout, final ImageHeight imageHeight, final AppInstallOptions appInstallOptions, final NativeAdContainerHolder adLayoutInfo, final AdCallback callback, final String native_ID) {

        if (!adsEnabled) {
            return;
        }

        // AdMobNativeCallback receives the layouts, holder and callback that requestAppInstall
        // itself is not given.
        NativeAdManager.getInstance().requestAppInstall(activity, adParameter.getAdMobKeys().getAdvancedId(), imageHeight, adContainer, nativeAdView, new AdMobNativeCallback(this, imageHeight, activity, adContainer, nativeAdLayout, callback, adLayoutInfo, native_ID), appInstallOptions, native_ID);
    }

    public final void loadNativeAdFacebookThenAdMob(final Activity activity, final LinearLayout adContainer, final UnifiedNativeAdView nativeAdView, final RelativeLayout nativeAdLayout, final ImageHeight imageHeight, final AppInstallOptions appInstallOptions, final NativeAdContainerHolder adLayoutInfo, final AdCallback callback, final String NATIVE_ID) {

        if (!adsEnabled) {
            return;
        }

        Logger.debug(TAG, "LOAD_FACEBOOK_FAIL_LOAD_ADMOB " + "\t " + "Start load Facebook if fail then load AdMob");

        final String nativeAdvancedId = adParameter.getFacebookKeys().getAdvancedId();
        // Example: with facebookFirst true and HEIGHT_100DP the bannerNativeId is used; any other
        // height, or facebookFirst false, uses the Facebook advanced ID.
        final String KEY_ID = this.facebookFirst ? (imageHeight == ImageHeight.HEIGHT_100DP ? adParameter.getFacebookKeys().getBannerNativeId() : nativeAdvancedId) : nativeAdvancedId;

        // FacebookReloadCallback is handed nativeAdView and appInstallOptions, which reloadAds
        // itself does not receive.
        app.ads.NativeAdManager.getInstance().reloadAds(activity, KEY_ID, adContainer, nativeAdLayout, imageHeight, new FacebookReloadCallback(this, activity, imageHeight, adContainer, nativeAdView, callback, appInstallOptions, NATIVE_ID), adLayoutInfo, NATIVE_ID);
    }

    public void loadNativeAd(Activity activity, LinearLayout adContainer, UnifiedNativeAdView nativeAdView, RelativeLayout nativeLayout, ImageHeight imageHeight, AdCallback callback, String native_ID) {
        // Passes null appInstallOptions and adLayoutInfo through to the full overload.
        loadNativeAd(activity, adContainer, nativeAdView, nativeLayout, imageHeight, null, null, callback, native_ID);
    }

    public void loadNativeAd(Activity activity, LinearLayout adContainer, ImageHeight imageHeight, AdCallback callback, String native_ID) {
        // Passes null for the ad view, layout, options and holder as well.
        loadNativeAd(activity, adContainer, null, null, imageHeight, null, null, callback, native_ID);
    }

    public void loadNativeAd(Activity activity, LinearLayout adContainer, UnifiedNativeAdView nativeAdView, RelativeLayout nativeLayout, ImageHeight imageHeight, AppInstallOptions appInstallOptions, NativeAdContainerHolder adLayoutInfo, AdCallback callback, String native_ID) {

        // Skipped loads still call onFinish. After this point, a null adParameter makes
        // callLoadAd return silently.
        if (!adsEnabled || !showNative || !AppUtils.isNetworkAvailable(activity)) {
            if (callback != null) callback.onFinish();
            return;
        }

        callLoadAd(new NativeLoadCallback(this, activity, adContainer, nativeLayout, imageHeight, adLayoutInfo, callback, native_ID, nativeAdView, appInstallOptions));
    }

    /*************************************************************************
     *
     * Banner Ad
     *
     ************************************************************************/

    public final void loadBannerAdMob(final Activity activity, final LinearLayout adContainer, final UnifiedNativeAdView nativeAdViewBanner, final ImageHeight imageHeight, final AppInstallOptions appInstallOptions, AdCallback callback, final String native_ID) {

        if (!adsEnabled) {
            return;

        }

        // Loads through the native app-install request with the AdMob advanced ID; the AdMob
        // bannerId is not read here.
        NativeAdManager.getInstance().requestAppInstall(activity, adParameter.getAdMobKeys().getAdvancedId(), imageHeight, adContainer, nativeAdViewBanner, new AdMobNativeLoadCallback(this, callback), appInstallOptions, native_ID);
    }

    public final void loadBannerFacebookThenAdMob(final Activity activity, final LinearLayout nativeBannerContainer, final RelativeLayout nativeBannerLayout, final ImageHeight imageHeight, final NativeAdContainerHolder adLayoutInfo, final AdCallback callback, final String native_ID) {

        if (!adsEnabled) {
            return;
        }

        final String nativeAdvancedId = adParameter.getFacebookKeys().getAdvancedId();
        // Same key choice as the Facebook native load: bannerNativeId only for facebookFirst with
        // HEIGHT_100DP.
        final String KEY_ID = this.facebookFirst ? (imageHeight == ImageHeight.HEIGHT_100DP ? adParameter.getFacebookKeys().getBannerNativeId() : nativeAdvancedId) : nativeAdvancedId;

        app.ads.NativeAdManager.getInstance().reloadAds(activity, KEY_ID, nativeBannerContainer, nativeBannerLayout, imageHeight, new FacebookBannerCallback(this, callback), adLayoutInfo, native_ID);
    }

    public void createBanner(Activity activity, LinearLayout adContainer, BannerHeight bannerSize, AdCallback adCallback, String bannerId) {

        Logger.debug(TAG, "Start create banner");

        // A skipped banner still calls onFinish so the caller's screen flow continues.
        if (!adsEnabled || !showBanner || !AppUtils.isNetworkAvailable(activity)) {
            if (adCallback != null) adCallback.onFinish();
            Logger.debug(TAG, "isShowBanner = false or network not connect. Stop create banner");
            return;
        }

        // The bannerId and size travel only inside BannerCreateCallback, which carries out
        // whichever order callLoadAd picks.
        callLoadAd(new BannerCreateCallback(this, activity, adContainer, bannerSize, adCallback, bannerId));
    }

    /*************************************************************************
     *
     * CALLBACK FOR LOAD ADS
     *
     ************************************************************************/
    interface AdLoadCallback {
        /**
         * Exactly one of these runs per callLoadAd call, or none when it returns early.
         */
        void loadAdMobFirst();

        /**
         * Chosen when no Advertisement is set, or when both networks are on and typeAdFirst is set
         * but the local country is not on the Facebook target list.
         */
        void loadFacebookFirst();

        /**
         * Chosen when the config enables AdMob and not Facebook.
         */
        void loadAdMobOnly();

        /**
         * Chosen when the config enables Facebook and not AdMob.
         */
        void loadFacebookOnly();
    }
}
