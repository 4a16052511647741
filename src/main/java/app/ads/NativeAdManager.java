/*
 * Loads Facebook native ads and binds them into layouts supplied by the caller, through one shared
 * instance from getInstance. loadFacebookStack requests a batch through NativeAdsManager.
 * reloadAds then does one of three things: it loads a single NativeBannerAd, it reuses the next ad
 * from that batch when loadFirst is set, or it loads a single NativeAd, in which case it also
 * starts a batch if none exists. Load listeners call fillNativeData or fillBannerData once the SDK
 * reports an ad, then report through AdLoadCallback. Ads registered under a keyManager stay in two
 * maps until destroyAd unregisters and destroys them, either on request or from the optional
 * timeout task.
 */
package app.ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.sizing.ImageHeight;

import common.util.AppUtils;
import lib.util.Dispatcher;
import app.util.Logger;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdsManager;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All state lives on one shared instance: the batch manager, both key maps and the flags. Changing
 * a flag therefore affects every later reloadAds call from any screen.
 */
public class NativeAdManager {
    public final String TAG = "FacebookAdvanced";
    /**
     * Created lazily by getInstance and dropped by clearInstance. The next getInstance builds a
     * fresh instance with empty maps and default flags, and clearInstance does not destroy any ads
     * held by the old instance.
     */
    public static NativeAdManager instance = null;

    public NativeAdsManager adsManager; // chua cac ad
    /**
     * Keyed by the caller's keyManager. reloadAds only stores an entry for a non-null, non-empty
     * key, and a repeated key replaces the earlier ad, which destroyAd can then no longer reach.
     */
    public HashMap<String, NativeAd> nativeAdMap;
    /**
     * Same keying rules as nativeAdMap, but for ads loaded on the banner path.
     */
    public HashMap<String, NativeBannerAd> nativeBannerAdMap;

    /**
     * Set true when the batch load succeeds and false when it fails; reloadAds checks the batch's
     * ad count rather than this flag.
     */
    public boolean loaded = false;
    public final int timeoutMillis = 5* 1000; // 5 sec
    /**
     * When true, each single NativeAd request in reloadAds schedules a NativeTimeoutTask
     * timeoutMillis later, whether or not the ad has loaded by then.
     */
    public boolean timeoutEnabled = false;
    /**
     * Routes to the banner path only when the requested height is also HEIGHT_100DP.
     */
    public boolean nativeBannerEnabled = false;
    /**
     * When true and the batch holds at least one ad, reloadAds shows an ad taken from the batch
     * instead of making a new request.
     */
    public boolean loadFirst = false;
    /**
     * Ad count for batch loads. It is overwritten by each loadFacebookStack call and reused
     * whenever reloadAds or a listener's onError starts a batch.
     */
    public int batchSize = 2;
    public ReadyListener listener = null;


    public NativeAdManager() {
        nativeAdMap = new HashMap<>();
        nativeBannerAdMap = new HashMap<>();
        loaded = false;
        timeoutEnabled = false;
        listener = null;
    }

    /**
     * Lazy singleton accessor; every call after the first returns the same instance until
     * clearInstance runs.
     */
    public static NativeAdManager getInstance() {
        if (instance == null) {
            instance = new NativeAdManager();
            Logger.info("FacebookAdvanced", "Create new FacebookAdvanced");
        }
        return instance;
    }

    public static void clearInstance() {
        instance = null;
    }



    /*********************** BEFORE PRELOAD ADS CONTAINER **********************************/

    //region Load ads
    public void loadAds(Activity activity, String placement, final int number) {
        // Starts a batch load with no AdsLoadListener, so only the loaded flag records the
        // outcome.
        loadFacebookStack(activity, placement, number, null);
    }

    public void loadFacebookStack(Activity activity, String placement, final int number, AdsLoadListener listener) {
        // Does nothing for a null or invalid activity, leaving batchSize and adsManager unchanged.
        if (activity == null || !AppUtils.isActivityValid(activity)) return;

        // Stored before the load starts, so batches triggered later from reloadAds or a listener's
        // onError request the same count.
        batchSize = number;
        Logger.debug(TAG, ">>> STARTING > loadFacebookStack :" + placement + " > Index: " + number);
        // Replaces any earlier batch manager, so the loadFirst path afterwards draws only from
        // this batch.
        adsManager = new NativeAdsManager(activity, placement, number);
        // MediaCacheFlag.ALL asks the SDK to cache all media for the batch's ads.
        adsManager.loadAds(NativeAdBase.MediaCacheFlag.ALL);
        // The listener updates loaded on this instance and forwards the outcome to the optional
        // AdsLoadListener.
        adsManager.setListener(new NativeAdsLoadListener(this, listener));
    }
    //endregion



    //region Reload ADS Advanced Container and Banner Container
    public void reloadAds(final Activity activity, final String fbAdUnit, final LinearLayout nativeContainer,
                          final RelativeLayout nativeLayout, final ImageHeight imageHeight, final AdLoadCallback adLoadCallback,
                          NativeAdContainerHolder containerHolder, String keyManager) {
        // Chooses one of three paths and, once an ad is available, fills nativeLayout into
        // nativeContainer. For example, nativeBannerEnabled set with HEIGHT_100DP loads a banner
        // ad. With any other height, or with the flag off, it takes a batch ad if loadFirst is set
        // and the batch is non-empty, and otherwise requests a new NativeAd.
        Logger.debug(TAG, "reloadAds: 72 >" + System.currentTimeMillis());

        if (nativeBannerEnabled && imageHeight == ImageHeight.HEIGHT_100DP) {
            Logger.warn(TAG, ">>> Load NATIVE BANNER AD");
            // The banner path never uses the batch or the timeout; fillBannerData runs once
            // NativeBannerListener sees onAdLoaded.
            NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, fbAdUnit);

            NativeAdListener nativeBannerAdListener = new NativeBannerListener(this, adLoadCallback, activity, nativeLayout, nativeContainer, nativeBannerAd, containerHolder);
            nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeBannerAdListener).build());

            // Only a non-empty key is tracked; an ad loaded without one is never released by
            // destroyAd.
            if (keyManager != null && keyManager.length() > 0) {
                nativeBannerAdMap.put(keyManager, nativeBannerAd);
                Logger.debug(TAG, "Add keyManager = " + keyManager + " nativeBannerAdHashMap.size = " + nativeBannerAdMap.size());
            }
        } else {
            if (loadFirst && adsManager != null && adsManager.getUniqueNativeAdCount() != 0) {
                Logger.warn(TAG, ">>> FACEBOOK LOAD FIRST <<< ");
                // Takes an already loaded ad from the batch, so no load listener or timeout is
                // attached on this path.
                NativeAd nextAd = adsManager.nextNativeAd();

                // The fill is queued through Dispatcher while onLoaded below is called straight
                // away, so the callback can fire before the views hold the ad. A fill failure on
                // this path is not reported to adLoadCallback.
                Dispatcher.getInstance().post(new NativeFirstLoadTask(this, activity, nativeLayout, imageHeight, nativeContainer, nextAd, containerHolder));
                if (adLoadCallback!= null){
                    adLoadCallback.onLoaded();
                }

                if (keyManager != null && keyManager.length() > 0) {
                    nativeAdMap.put(keyManager, nextAd);

                }
            } else {

                // Fresh single-ad request; when it loads, NativeAdvancedListener fills the views
                // and reports to adLoadCallback.
                NativeAd nativeAd = new NativeAd(activity, fbAdUnit);

                NativeAdListener nativeAdListener = new NativeAdvancedListener(this, adLoadCallback, activity, nativeAd, nativeLayout, imageHeight, nativeContainer, containerHolder);
                nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());

                if (keyManager != null && keyManager.length() > 0) {
                    nativeAdMap.put(keyManager, nativeAd);
                    Logger.debug(TAG, "Add keyManager = " + keyManager + " nativeAdHashMap.size = " + nativeAdMap.size());
                }

                // The first single-ad request also starts a batch for the same ad unit with the
                // current batchSize, so later calls with loadFirst set can draw from it.
                if (adsManager==null) {
                    loadAds(activity, fbAdUnit, batchSize);
                }

                if (timeoutEnabled) {
                    // Scheduled on Dispatcher timeoutMillis (5000 ms) after the request,
                    // independent of whether the load succeeds or fails.
                    Dispatcher.getInstance().postDelayed(new NativeTimeoutTask(this, nativeAd), timeoutMillis);
                }
            }
        }
    }
    //endregion

    // region Fill data to Ads Advanced view
    public final void fillNativeData(Activity activity, NativeAd nativeAd, ImageHeight imageHeight,
                                RelativeLayout nativeAdLayout, LinearLayout adView, NativeAdContainerHolder nativeAdHolder) throws NullPointerException {
        // Returns quietly for a null layout. A null ad or container, or a missing title, body,
        // social context, call-to-action or sponsored view, instead throws NullPointerException,
        // which each caller in this class catches.
        if (nativeAdLayout == null) return;

        // Unregister last ad
        nativeAd.unregisterView();
        // Clears the container so that only this ad's layout remains inside it.
        adView.removeAllViews();
        try {
            // Android's addView throws IllegalStateException when the child still has a parent,
            // for example a layout shown earlier in another container. The layout is then detached
            // from that parent and added again.
            adView.addView(nativeAdLayout);
        } catch (IllegalStateException e) {
            ViewParent viewParent =  nativeAdLayout.getParent();
            // If the exception occurs with no parent, the layout is not added, yet filling still
            // continues.
            if(viewParent != null) {
                Logger.debug(TAG, "FACEBOOK: Fill Data: has Parent ");
                ViewGroup parentLayout = (ViewGroup) viewParent;
                parentLayout.removeView(nativeAdLayout);

                adView.addView(nativeAdLayout);
            }
        }

        // Add the AdChoices icon
        if (nativeAdLayout.findViewById(R.id.ad_choices_container) != null) {
            // AdChoices is added only when the layout has this container; the icon goes in at
            // index 0 after any icon from a previous ad is cleared.
            LinearLayout adChoicesContainer = nativeAdLayout.findViewById(R.id.ad_choices_container);
            NativeAdLayout adContainer = nativeAdLayout.findViewById(R.id.native_ad_container);
            AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, adContainer);
            adOptionsView.setSingleIcon(true);
            adOptionsView.setIconColor(AppUtils.getColor(activity, R.color.color_text_sponsored_facebook));
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
        }

        MediaView nativeAdIcon = nativeAdLayout.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdLayout.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = null;
        if (nativeAdLayout.findViewById(R.id.native_ad_media) != null) {
            nativeAdMedia = nativeAdLayout.findViewById(R.id.native_ad_media);
        }

        // A layout without native_ad_media gets a MediaView built in code and given the same ID,
        // so later lookups in this layout find it.
        if (nativeAdMedia== null) {
            Logger.debug(TAG, ">>>>>> nativeAdMedia is NULL");

            nativeAdMedia = new MediaView(activity);
            int height = (int) AppUtils.dpToPx(140.0F, activity);
            nativeAdMedia.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height));
            nativeAdMedia.setId(R.id.native_ad_media);
            nativeAdMedia.setGravity(Gravity.CENTER);

            // Placed inside linear_root_media when that view exists, replacing its children;
            // otherwise appended to the root layout.
            if (nativeAdLayout.findViewById(R.id.linear_root_media) != null) {
                LinearLayout linear_root_media = nativeAdLayout.findViewById(R.id.linear_root_media);
                linear_root_media.removeAllViews();
                linear_root_media.addView(nativeAdMedia);
            } else {
                nativeAdLayout.addView(nativeAdMedia);
            }
        }

        // Also applied to an inflated media view, so both cases end up with the same 140 dp
        // height.
        float heightMedia = AppUtils.dpToPx(140.0F, activity);

        nativeAdMedia.getLayoutParams().height = (int)heightMedia;
        nativeAdMedia.setVisibility(View.VISIBLE);

        TextView nativeAdSocialContext = nativeAdLayout.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdLayout.findViewById(R.id.native_ad_body);
        Button nativeAdCallToAction = nativeAdLayout.findViewById(R.id.native_ad_call_to_action);
        TextView sponsoredLabel = nativeAdLayout.findViewById(R.id.sponsored_label);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Only the call-to-action button is listed as clickable.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);

        // Register the CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(nativeAdLayout, nativeAdMedia, nativeAdIcon, clickableViews);
        // These tags tell the SDK which view holds each ad component.
        NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
        NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
        NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
        NativeAdBase.NativeComponentTag.tagView(nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
        NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);

        Logger.debug(TAG, "Fill Data: DONE");
    }
    //endregion

    // region Fill data to Ads Banner view
    public final void fillBannerData(Activity activity, NativeBannerAd nativeBannerAd,
                                RelativeLayout nativeAdLayout, LinearLayout adView, NativeAdContainerHolder nativeAdHolder)
            throws NullPointerException {
        // Follows the same attach and AdChoices steps as fillNativeData, but binds no media view
        // and leaves the call-to-action visibility unchanged.
        if (nativeAdLayout == null) return;

        // Unregister last ad
        nativeBannerAd.unregisterView();
        adView.removeAllViews();
        try {
            adView.addView(nativeAdLayout);
        } catch (IllegalStateException e) {
            ViewParent viewParent =  nativeAdLayout.getParent();
            if(viewParent != null) {
                Logger.debug(TAG, "FACEBOOK: Fill Data: has Parent ");
                ViewGroup parentLayout = (ViewGroup) viewParent;
                parentLayout.removeView(nativeAdLayout);

                adView.addView(nativeAdLayout);
            }
        }

        // Add the AdChoices icon
        if (nativeAdLayout.findViewById(R.id.ad_choices_container) != null) {
            LinearLayout adChoicesContainer = nativeAdLayout.findViewById(R.id.ad_choices_container);
            NativeAdLayout adContainer = nativeAdLayout.findViewById(R.id.native_ad_container);
            AdOptionsView adOptionsView = new AdOptionsView(activity, nativeBannerAd, adContainer);
            adOptionsView.setSingleIcon(true);
            adOptionsView.setIconColor(AppUtils.getColor(activity, R.color.color_text_sponsored_facebook));
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
        }

        RelativeLayout mainView = nativeAdLayout.findViewById(R.id.mainView);
        MediaView nativeAdIcon = nativeAdLayout.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdLayout.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdLayout.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdLayout.findViewById(R.id.native_ad_body);
        // In the banner layout the call to action is looked up as a TextView, whereas
        // fillNativeData uses a Button.
        TextView nativeAdCallToAction = nativeAdLayout.findViewById(R.id.native_ad_call_to_action);
        TextView sponsoredLabel = nativeAdLayout.findViewById(R.id.sponsored_label);

        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        nativeAdBody.setText(nativeBannerAd.getAdBodyText());
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        if (nativeAdHolder != null) {
            nativeAdHolder.getLayoutId();
        }

        // Registration passes only the icon as the ad's image view, and the call-to-action view is
        // the only clickable view listed.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);

        // Register the CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(nativeAdLayout, nativeAdIcon, clickableViews);

        Logger.debug(TAG, "Fill Data Banner: DONE");
    }
    //endregion

    public void destroyAd(String keyManager) {
        // Checks both maps because the key may be in either one. A key with no entry, including
        // null, changes nothing.
        NativeAd nativeAd = nativeAdMap.get(keyManager);
        if (nativeAd != null) {
            // The entry is removed before cleanup, so a repeated call with the same key does
            // nothing; views are unregistered before the ad is destroyed.
            nativeAdMap.remove(keyManager);
            nativeAd.unregisterView();
            nativeAd.destroy();
            Logger.warn(TAG, "destroy keyManager = "+keyManager + " \t nativeAdHashMap.size = " + nativeAdMap.size());
        }

        NativeBannerAd nativeBannerAd = nativeBannerAdMap.get(keyManager);
        if (nativeBannerAd != null) {
            nativeBannerAdMap.remove(keyManager);
            nativeBannerAd.unregisterView();
            nativeBannerAd.destroy();
            Logger.warn(TAG, "destroy keyManager = "+keyManager + " \t nativeBannerAdHashMap.size = " + nativeBannerAdMap.size());
        }
    }

    /**
     * Replaces any earlier ReadyListener; only one is held at a time.
     */
    public void setListener(ReadyListener listener) {
        this.listener = listener;
    }

    public void setNativeBannerEnabled(boolean nativeBannerEnabled) {
        this.nativeBannerEnabled = nativeBannerEnabled;
    }





    /**
     * Inner listener for batch loads; its AdsLoadListener may be null.
     */
    private class NativeAdsLoadListener implements NativeAdsManager.Listener {

        private NativeAdManager manager;
        private AdsLoadListener adsLoadListener;

        public NativeAdsLoadListener(NativeAdManager manager, AdsLoadListener adsLoadListener) {
            this.manager = manager;
            this.adsLoadListener = adsLoadListener;
        }

        @Override
        public void onAdError(AdError error) {
            // Cleared on failure even if an earlier batch had loaded.
            manager.loaded = false;

            // The SDK error may be null, so its code and message are read only when it is present.
            if (error != null) {
                Logger.debug(TAG, ">>> FAIL > loadFacebookStack: 115 > " + error.getErrorCode() + ": " + error.getErrorMessage());
            } else {
                Logger.debug(TAG, ">>> FAIL > loadFacebookStack");
            }

            if (adsLoadListener != null) {
                adsLoadListener.onAdsFailed();
            }
        }

        @Override
        public void onAdsLoaded() {
            manager.loaded = true;
            Logger.debug(TAG, ">>> SUCCESS > loadFacebookStack");
            if (adsLoadListener != null) {
                adsLoadListener.onAdsLoaded();
            }
        }
    }




    /**
     * Listener for a single NativeAd from reloadAds; it keeps the views and callback needed to
     * fill that ad once it loads.
     */
    private class NativeAdvancedListener implements NativeAdListener {
        private NativeAdManager manager;
        private AdLoadCallback adLoadCallback;
        private NativeAdContainerHolder containerHolder;
        private NativeAd nativeAd;
        private RelativeLayout nativeAdLayout;
        private ImageHeight imageHeight;
        private LinearLayout nativeContainer;
        private Activity activity;

        public NativeAdvancedListener(NativeAdManager manager, AdLoadCallback adLoadCallback, Activity activity,
                                      NativeAd nativeAd, RelativeLayout nativeAdLayout, ImageHeight imageHeight,
                                      LinearLayout nativeContainer, NativeAdContainerHolder containerHolder) {

            this.manager = manager;
            this.adLoadCallback = adLoadCallback;
            this.activity = activity;
            this.containerHolder = containerHolder;
            this.nativeAd = nativeAd;
            this.nativeAdLayout = nativeAdLayout;
            this.imageHeight = imageHeight;
            this.nativeContainer = nativeContainer;
        }

        @Override
        public void onAdLoaded(Ad ad) {
            Logger.debug(TAG, "Advanced onAdLoaded: 148 > " + System.currentTimeMillis());
            try{
                // A NullPointerException from filling becomes onLoaded followed by onError with
                // the exception message. Callers thus see onLoaded on every outcome, and onError
                // only on failure.
                fillNativeData(activity, nativeAd, imageHeight, nativeAdLayout, nativeContainer, containerHolder);
            }catch (NullPointerException e){
                if(adLoadCallback != null){
                    adLoadCallback.onLoaded();
                    adLoadCallback.onError(e.getMessage());
                }
                return;
            }
            if(adLoadCallback != null){
                adLoadCallback.onLoaded();
            }
        }

        @Override
        public void onError(Ad ad, AdError error) {
            Logger.debug(TAG, "Advanced onError: 164 > " + System.currentTimeMillis());
            if(adLoadCallback != null){
                // The SDK error is not passed on; the callback receives an empty message.
                adLoadCallback.onLoaded();
                adLoadCallback.onError("");
            }

            // adsManager and batchSize are read from the enclosing instance; a batch for this ad's
            // placement starts only if none exists yet.
            if(adsManager ==null){
                manager.loadAds(activity, nativeAd.getPlacementId(), batchSize);
            }
        }
        @Override
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onMediaDownloaded(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }
    }

    /**
     * Banner counterpart of NativeAdvancedListener, reporting through adLoadCallback in the same
     * order.
     */
    private class NativeBannerListener implements com.facebook.ads.NativeAdListener {
        private NativeAdManager manager;
        private AdLoadCallback adLoadCallback;
        private NativeAdContainerHolder containerHolder;
        private NativeBannerAd nativeBannerAd;
        private RelativeLayout nativeAdLayout;
        private LinearLayout nativeContainer;
        private Activity activity;

        public NativeBannerListener(NativeAdManager manager, AdLoadCallback adLoadCallback, Activity activity,
                                    RelativeLayout nativeAdLayout, LinearLayout nativeContainer,
                                    NativeBannerAd nativeBannerAd, NativeAdContainerHolder containerHolder) {
            this.manager = manager;
            this.adLoadCallback = adLoadCallback;
            this.activity = activity;
            this.containerHolder = containerHolder;
            this.nativeBannerAd = nativeBannerAd;
            this.nativeAdLayout = nativeAdLayout;
            this.nativeContainer = nativeContainer;
        }

        @Override
        public void onMediaDownloaded(Ad ad) {
        }

        @Override
        public void onError(Ad ad, AdError error) {
            Logger.debug(TAG, "Banner onError: 235 > " + System.currentTimeMillis());
            if(adLoadCallback != null){
                adLoadCallback.onLoaded();

                adLoadCallback.onError("");
            }

            // As on the single-ad path, this starts a batch of regular native ads for the banner's
            // placement when none exists.
            if(adsManager ==null){
                manager.loadAds(activity, nativeBannerAd.getPlacementId(), batchSize);
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
            Logger.debug(TAG, "Banner onAdLoaded: 251 > " + System.currentTimeMillis());
            try{
                // Fill failures are reported as onLoaded then onError, matching
                // NativeAdvancedListener.
                fillBannerData(activity, nativeBannerAd, nativeAdLayout, nativeContainer, containerHolder);
            }catch (NullPointerException e){
                if(adLoadCallback != null){
                    adLoadCallback.onLoaded();
                    adLoadCallback.onError(e.getMessage());
                }
                return;
            }
            if(adLoadCallback != null){
                adLoadCallback.onLoaded();
            }
        }

        @Override
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }
    }


    /**
     * Fills the views with an ad taken from the batch; reloadAds queues it on the loadFirst path.
     */
    private class NativeFirstLoadTask  implements Runnable {
        private NativeAdManager manager;
        private NativeAdContainerHolder containerHolder;
        private Activity activity;
        private NativeAd nextAd;
        private RelativeLayout nativeAdLayout;
        private ImageHeight imageHeight;
        private LinearLayout nativeContainer;

        public NativeFirstLoadTask(NativeAdManager manager, Activity activity, RelativeLayout nativeAdLayout,
                                   ImageHeight imageHeight, LinearLayout nativeContainer, NativeAd nextAd,
                                   NativeAdContainerHolder containerHolder) {
            this.manager = manager;
            this.activity = activity;
            this.containerHolder = containerHolder;
            this.nextAd = nextAd;
            this.nativeAdLayout = nativeAdLayout;
            this.imageHeight = imageHeight;
            this.nativeContainer = nativeContainer;
        }

        @Override
        public void run() {
            Logger.debug(TAG, "Fill NativeFirstLoadTask: 301 > " + System.currentTimeMillis());
            try {
                // A fill failure ends the task silently, since reloadAds has already called
                // onLoaded and this task holds no callback.
                fillNativeData(activity, nextAd, imageHeight, nativeAdLayout, nativeContainer, containerHolder);
            } catch (NullPointerException e) {
                return;
            }
        }
    }

    /**
     * Queued when timeoutEnabled is set; it does not check whether the ad has loaded or is on
     * screen.
     */
    private class NativeTimeoutTask  implements Runnable {
        private NativeAdManager manager;
        private NativeAd nativeAd;

        public NativeTimeoutTask(NativeAdManager manager, NativeAd nativeAd){
            this.manager = manager;
            this.nativeAd = nativeAd;
        }

        @Override
        public void run() {
            Logger.debug(TAG, "Timeout NativeTimeoutTask: 321 > " + System.currentTimeMillis());
            // The ad's placement ID is used as the key, so this releases whatever ads in either
            // map are stored under a keyManager equal to that ID.
            manager.destroyAd(nativeAd.getPlacementId());
        }
    }

}
