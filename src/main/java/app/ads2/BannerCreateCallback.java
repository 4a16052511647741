/*
 * Banner strategy for callLoadAd. Each method starts one banner load with the ids from
 * manager.adParameter and passes the container, size, callback and bannerId straight through. No
 * method here falls back to the other network, so the first and only variants behave alike.
 */
package app.ads2;

import android.app.Activity;
import android.widget.LinearLayout;

import app.ads.FacebookAdManager;
import app.sizing.BannerHeight;
import sizing.ads.AdCallback;

/**
 * Loads a banner of the network callLoadAd picks into the container, under the key bannerId.
 */
public class BannerCreateCallback implements AdManager.AdLoadCallback {
    public final AdManager manager;
    public final Activity activity;
    public final LinearLayout adContainer;
    public final BannerHeight bannerSize;
    public final AdCallback adCallback;
    public final String bannerId;

    public BannerCreateCallback(AdManager manager, Activity activity, LinearLayout adContainer, BannerHeight bannerSize, AdCallback adCallback, String bannerId) {
        this.manager = manager;
        this.activity = activity;
        this.adContainer = adContainer;
        this.bannerSize = bannerSize;
        this.adCallback = adCallback;
        this.bannerId = bannerId;
    }

    @Override
    public void loadAdMobFirst() {
        // bannerId becomes the keyManager of ads.admob.AdManager, which decides how it is kept.
        ads.admob.AdManager.getInstance().loadBanner(activity, manager.adParameter.getAdMobKeys().getBannerId(), adContainer, bannerSize, adCallback, bannerId);
    }

    @Override
    public void loadFacebookFirst() {
        // FacebookAdManager stores the view under bannerId only when bannerId is non-empty.
        FacebookAdManager.getInstance().loadBanner(activity, manager.adParameter.getFacebookKeys().getBannerId(), adContainer, bannerSize, adCallback, bannerId);
    }

    @Override
    public void loadAdMobOnly() {
        loadAdMobFirst();
    }

    @Override
    public void loadFacebookOnly() {
        loadFacebookFirst();
    }
}
