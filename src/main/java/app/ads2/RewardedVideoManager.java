/*
 * Loads and shows a rewarded video from a Facebook or an AdMob ad object, with one shared instance
 * per process through getInstance. init stores the activity and ids and must come before any load,
 * because each load resets the manager and returns when activity is null. loadIfNeeded picks the
 * network by admobFirst. show plays whichever ad is loaded, preferring Facebook; otherwise it sets
 * pendingShow, starts an eight-second RewardTimer and starts a load. loadState records whether a
 * load is in flight and for which network, and the static helpers let the timer and listener
 * classes read and change this state.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import app.util.Logger;

public class RewardedVideoManager {

    public String admobAdUnitId;
    public String facebookPlacementId;
    public com.facebook.ads.RewardedVideoAd facebookAd = null;//facebook ad
    public RewardedVideoAd admobAd = null;//admob ad
    public Activity activity;

    /**
     * cancelTimeout stops this timer but keeps the reference, so startTimeout cancels it again
     * before replacing it.
     */
    public CountDownTimer reloadTimer;
    public boolean testMode = false;
    /**
     * Counts Facebook reload attempts in reloadAds; once it reaches two, the next reloadAds call
     * resets instead of retrying, and show sets it back to zero before a fresh load.
     */
    public int retryCount = 0;
    /**
     * Replaced as a whole by setState rather than edited; its loading flag keeps show, reloadAds
     * and loadIfNeeded from starting another load while one is in flight.
     */
    public AdState loadState;
    public RewardedVideoCallback listener;
    /**
     * Set when show found no ready ad; reset and clearState clear it.
     */
    public boolean pendingShow = false;

    /**
     * Set by onDestroy and cleared when loadFacebook starts; while set, loadIfNeeded loads even if
     * an ad is present or a load is running.
     */
    public boolean forceReload = false;
    public boolean admobFirst = false;

    /**
     * When false, loadFacebook, loadAdmob, loadIfNeeded, refresh and onDestroy return at once, and
     * show reports onAdsDisabled to its callback instead.
     */
    public boolean enabled = true;


    public static RewardedVideoManager sharedInstance = null;

    public RewardedVideoManager() {
        loadState = AdState.create(false, AdNetwork.NONE);
    }

    public static RewardedVideoManager getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new RewardedVideoManager();
        }
        return sharedInstance;
    }

    /**
     * Returns this so it can be chained with init; nothing here clears it, and from then on
     * loadIfNeeded and reloadAds go to AdMob instead of Facebook.
     */
    public RewardedVideoManager preferAdmob() {
        admobFirst = true;
        return this;
    }

    /**
     * Only stores settings and zeroes retryCount; no ad is requested until loadIfNeeded, refresh
     * or show.
     */
    public RewardedVideoManager init(Activity activity, String admobId, String fbPlacementId, boolean test) {
        Logger.log("ManagerRewardedVideoAd", "Ad Init");
        retryCount = 0;
        this.testMode = test;
        this.activity = activity;
        //setup Admob Ad Test and for live
        this.admobAdUnitId = admobId;
        //setup facebook Ad Test and for live
        this.facebookPlacementId = fbPlacementId;
        return this;
    }


    //MARK: update state
    public final void setState(boolean loading, AdNetwork network) {
        loadState = AdState.create(loading, network);
    }

    /**
     * Each call builds a fresh Facebook ad object for the activity and loads it with a
     * FacebookRewardedListener bound to this manager; loadState marks a Facebook load in flight
     * before the request goes out.
     */
    public final void loadFacebook() {
        if (!enabled) return;

        // Without an activity no ad object can be built, so the manager is put back to idle
        // instead.
        if (this.activity == null) {
            reset();
            return;
        }
        Logger.log("ManagerRewardedVideoAd", "starting loadVideoFacebook() ...");
        forceReload = false;
        setState(true, AdNetwork.FACEBOOK);
        String placementID = facebookPlacementId;
        // In test mode a fixed placement string is used in place of the configured id.
        if (testMode) {
            placementID = "YOUR_PLACEMENT_ID";
        }
        facebookAd = new com.facebook.ads.RewardedVideoAd(this.activity, placementID);
        //setup listener
        FacebookRewardedListener listener = new FacebookRewardedListener(this);
        //setup notify after load complete
        facebookAd.loadAd(
                facebookAd.buildLoadAdConfig()
                        .withAdListener(listener)
                        .build());
    }

    /**
     * Takes the AdMob rewarded instance for the activity from MobileAds, attaches an
     * AdMobRewardedListener and requests admobAdUnitId; unlike loadFacebook it ignores testMode
     * and leaves forceReload as it is.
     */
    public final void loadAdmob() {
        if (!enabled) return;

        if (this.activity == null) {
            reset();
            return;
        }
        Logger.log("ManagerRewardedVideoAd", "starting loadVideoAdmob() ...");
        setState(true, AdNetwork.ADMOB);
        admobAd = MobileAds.getRewardedVideoAdInstance(this.activity);
        admobAd.setRewardedVideoAdListener(new AdMobRewardedListener(this));
        AdRequest adRequest = new AdRequest.Builder().build();
        admobAd.loadAd(admobAdUnitId, adRequest);
    }

    public final boolean isAdmobLoaded() {
        return admobAd != null && admobAd.isLoaded();
    }


    public final boolean isFacebookLoaded() {
        return facebookAd != null && facebookAd.isAdLoaded();
    }

    /**
     * Drops every reference, sharedInstance included, so the next getInstance builds a new manager
     * that needs init again; onDestroy destroys the ad objects before calling this.
     */
    public final void clearState() {
        pendingShow = false;
        retryCount = 0;
        activity = null;
        admobAd = null;
        facebookAd = null;
        listener = null;
        loadState = AdState.create(false, AdNetwork.NONE);
        sharedInstance = null;
    }


    /**
     * Destroys both ads and returns to idle but keeps activity, ids and the singleton, so a later
     * load can start without calling init again.
     */
    public final void reset() {
        Logger.log("ManagerRewardedVideoAd", "stopReloadAndLoopAds");
        // facebook
        destroyFacebookAd();

        // admob
        destroyAdmobAd();

        //clear state
        retryCount = 0;
        // The references are nulled after destroying, so isFacebookLoaded, isAdmobLoaded and
        // isAdReady all read false.
        facebookAd = null;
        admobAd = null;
        listener = null;
        pendingShow = false;
        setState(false, AdNetwork.NONE);
    }

    public final void startTimeout() {
        cancelTimeout();

        // Runs 8000 ms with 500 ms ticks; the cancel just above means only one such timer runs at
        // a time.
        reloadTimer = new RewardTimer(this, 8 * 1_000L, 500L);
        reloadTimer.start();
    }

    public final void cancelTimeout() {
        Logger.log("ManagerRewardedVideoAd", "killTimer() ...");
        if (reloadTimer != null) {
            reloadTimer.cancel();
        }
    }

    /**
     * With admobFirst it reloads AdMob only when no AdMob ad is loaded and no load is running, and
     * it does not count attempts. Otherwise it retries Facebook and counts each attempt:
     * retryCount goes 0 to 1 to 2 over two calls, and a third call resets.
     */
    public final void reloadAds() {
        Logger.log("ManagerRewardedVideoAd", "call RELOAD ADS() ");
        if (retryCount >= 2) {
            //stop reload and clear
            reset();
            return;
        }
        if (admobFirst) {
            if (!isAdmobLoaded() && !loadState.isLoading()) {
                destroyAdmobAd();
                loadAdmob();
            }
            return;
        }

        if (!isFacebookLoaded()) {
            retryCount += 1;
            try {
                Logger.log("ManagerRewardedVideoAd", "start Reload Facebook");
                destroyFacebookAd();
                // Marked as a Facebook load before loadAd; if loadAd throws, loadAdmob in the
                // catch block replaces this with an AdMob load.
                setState(true, AdNetwork.FACEBOOK);
                // With no Facebook ad object, nothing is requested here.
                if (facebookAd != null) {
                    facebookAd.loadAd();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
                //if error select admob
                Logger.log("ManagerRewardedVideoAd", "start Reload AdMob");
                destroyAdmobAd();
                loadAdmob();
            }
            Logger.log("ManagerRewardedVideoAd", "RELOAD ADS: " + retryCount);
        } else {
            if (facebookAd == null) {
                loadIfNeeded();
            }
        }
    }

    public final void destroyFacebookAd() {
        if (facebookAd != null) {
            facebookAd.destroy();
        }
    }

    /**
     * AdMob's destroy takes the activity, so without one the ad is left as it is.
     */
    public final void destroyAdmobAd() {
        if (admobAd != null && activity != null) {
            admobAd.destroy(activity);
        }
    }


    /**
     * Starts one network only, AdMob when admobFirst and Facebook otherwise. The condition always
     * tests the Facebook ad, so with facebookAd null every call starts a load, even when
     * admobFirst is set.
     */
    public final void loadIfNeeded() {
        if (!enabled) return;

        // load when there is no facebook ad, nothing is loaded or loading, or a reload is forced
        if (facebookAd == null || (!isFacebookLoaded() && !loadState.isLoading()) || forceReload) {
            if (admobFirst) {
                loadAdmob();
            } else {
                loadFacebook();
            }
        }
    }

    /**
     * True when either network holds a loaded ad; false only when both are missing or not loaded.
     */
    public boolean isAdReady() {
        boolean isReady = true;
        if (facebookAd == null || !facebookAd.isAdLoaded()) {
            if (admobAd == null || !admobAd.isLoaded()) {
                isReady = false;
            }
        }
        return isReady;
    }

    public void refresh() {
        if (enabled)
            loadIfNeeded();
    }

    /**
     * Otherwise it keeps the callback, sets pendingShow and starts the timeout. It then starts a
     * load if none is running, or starts over when the network being loaded has lost its ad
     * object.
     */
    public void show(RewardedVideoCallback listener) {
        if (!enabled) {
            if (listener != null) listener.onAdsDisabled();
            return;
        }
        // Stored before showing so the network listeners can reach it through getListener.
        this.listener = listener;

        //show instantly facebook
        if (facebookAd != null && facebookAd.isAdLoaded()) {
            facebookAd.show();
        } else if (admobAd != null && admobAd.isLoaded()) {
            admobAd.show();
        } else {
            startTimeout();
            pendingShow = true;
            //notify after ad compele loading and show ads instantly
            if (!loadState.isLoading()) {
                Logger.log("ManagerRewardedVideoAd", "showRewardedVideo > RELOAD");
                // A new show request gets a fresh retry budget.
                retryCount = 0;
                loadIfNeeded();
            } else if (loadState.getNetwork() == AdNetwork.FACEBOOK && facebookAd == null) {
                //if facebookAd lost, reload; reset clears the request, so it is made again
                reset();
                this.listener = listener;
                pendingShow = true;
                loadIfNeeded();
            } else if (loadState.getNetwork() == AdNetwork.ADMOB && admobAd == null) {
                //reload
                reset();
                this.listener = listener;
                pendingShow = true;
                loadIfNeeded();
            }
        }
    }

    /**
     * Both ads are destroyed while activity is still set, because destroyAdmobAd needs it; only
     * then does clearState drop it.
     */
    public void onDestroy(Context context) {
        if (!enabled) return;

        forceReload = true;
        //stop and clear
        destroyFacebookAd();
        destroyAdmobAd();

        clearState();
        Logger.log("ManagerRewardedVideoAd", "Ad onDestroy");
    }

    public boolean isActivityMissing() {
        return activity == null;
    }

    // Static forms of the members above, for RewardTimer and the two rewarded listeners.
    static AdState getLoadState(RewardedVideoManager m) { return m.loadState; }
    static void setStateFor(RewardedVideoManager m, boolean loading, AdNetwork network) { m.setState(loading, network); }
    static void setRetryCount(RewardedVideoManager m, int count) { m.retryCount = count; }
    static RewardedVideoCallback getListener(RewardedVideoManager m) { return m.listener; }
    static boolean isPendingShow(RewardedVideoManager m) { return m.pendingShow; }
    static void setPendingShow(RewardedVideoManager m, boolean pending) { m.pendingShow = pending; }
    static RewardedVideoAd getAdmobAd(RewardedVideoManager m) { return m.admobAd; }
    static com.facebook.ads.RewardedVideoAd getFacebookAd(RewardedVideoManager m) { return m.facebookAd; }
    static boolean isAdmobLoaded(RewardedVideoManager m) { return m.isAdmobLoaded(); }
    static boolean isFacebookLoaded(RewardedVideoManager m) { return m.isFacebookLoaded(); }
    static void loadAdmob(RewardedVideoManager m) { m.loadAdmob(); }
    static void destroyFacebookAd(RewardedVideoManager m) { m.destroyFacebookAd(); }
    static void reloadAds(RewardedVideoManager m) { m.reloadAds(); }
    static void startTimeout(RewardedVideoManager m) { m.startTimeout(); }
    static void cancelTimeout(RewardedVideoManager m) { m.cancelTimeout(); }

    /**
     * The network loadState refers to; NONE means idle.
     */
    enum AdNetwork {
        NONE, ADMOB, FACEBOOK
    }

    /**
     * Pairs the loading flag with its network; setState swaps in a new instance rather than
     * editing the fields.
     */
    static class AdState {
        public boolean loading;
        public AdNetwork network;

        public AdState(boolean loading, AdNetwork network) {
            this.loading = loading;
            this.network = network;
        }

        public static AdState create(boolean loading, AdNetwork network) {
            return new AdState(loading, network);
        }

        public boolean isLoading() {
            return loading;
        }

        public AdNetwork getNetwork() {
            return network;
        }
    }
}
