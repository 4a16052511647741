/*
 * Gets the ad configuration, then the country, then sets up the ad manager and opens the home
 * screen, in that order. Each step is started from the previous step's callback. openHome is the
 * single way out: the homeOpened flag and the isFinishing check start HomeActivity at most once,
 * and never after the screen has begun to close.
 */
package com.LorriLor.VideoSlideshow.ui.activity;

import android.content.Intent;

import com.LorriLor.VideoSlideshow.BaseActivity;
import com.bazooka.networklibs.core.model.Advertisement;
import com.bazooka.networklibs.core.network.NetResponse;
import com.bazooka.networklibs.core.network.NetworkCallback;
import com.bazooka.networklibs.core.network.NetworkError;
import com.tikevideo.videosmaker.videoeditor.R;

import java.util.Locale;

import ads.admob.AdsInitializer;
import app.ads2.AdKeyParameter;
import app.ads2.AdManager;
import app.ads2.AdMobKeys;
import app.ads2.FacebookKeys;
import app.ui.listener.CountryCodeCallback;
import common.util.AppPrefs;

/**
 * Launcher screen. It records the app open, loads the ad configuration from the server, looks up
 * the country (CountryCodeCallback) and then opens the home screen. Without an answer from the
 * server it goes straight on to the home screen.
 */
public class LoadingActivity extends BaseActivity {
    /**
     * Set by the first openHome call; any later call returns at once.
     */
    private boolean homeOpened;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_loading;
    }

    @Override
    public void initComponents() {
        recordAppOpen();
    }

    @Override
    public void bindListeners() {
    }

    @Override
    public void afterViewsInit() {
        // Only a reply with non-null data leads on to the country request. A null reply, null data
        // or a network failure goes straight home, so loadAdvertisement and the whole ad manager
        // setup are skipped on that launch.
        getApiService().getAdvertisement().enqueue(new NetworkCallback<NetResponse<Advertisement>>() {
            @Override
            public void onSuccess(NetResponse<Advertisement> response) {
                Advertisement advertisement = response == null ? null : response.getData();
                if (advertisement == null) {
                    openHome();
                    return;
                }
                // The country request gets its own callback, which holds the configuration just
                // received.
                getApiService().getCountryCode().enqueue(new CountryCodeCallback(LoadingActivity.this, advertisement));
            }

            @Override
            public void onFailed(NetworkError error) {
                openHome();
            }
        });
    }

    public static String getDefaultLocale(LoadingActivity activity) {
        // Returns the country of the device's default locale, for example "US" for en_US.
        return Locale.getDefault().getCountry();
    }

    public static void saveLocale(LoadingActivity activity, String locale) {
        AppPrefs.putString("LOCALE", locale);
    }

    /**
     * Keeps the country with the ad configuration, sets up the ads with it and the app's ad unit
     * ids, then goes on to the home screen.
     */
    public static void loadAdvertisement(LoadingActivity activity, String locale, Advertisement advertisement) {
        // The country is stored on the configuration before the configuration reaches the ad
        // manager below.
        advertisement.setLocal(locale);
        // The ads library is initialised with the app id before any ad unit id is set.
        AdsInitializer.initialize(activity, activity.getString(R.string.ads_admob_app_id));
        AdMobKeys adMobKeys = new AdMobKeys();
        adMobKeys.setBannerId(activity.getString(R.string.ads_admob_banner_id));
        adMobKeys.setFullId(activity.getString(R.string.ads_admob_full_id));
        adMobKeys.setAdvancedId(activity.getString(R.string.ads_admob_advanced_id));
        FacebookKeys facebookKeys = new FacebookKeys();
        facebookKeys.setBannerId(activity.getString(R.string.ads_facebook_banner_id));
        facebookKeys.setFullId(activity.getString(R.string.ads_facebook_full_id));
        facebookKeys.setAdvancedId(activity.getString(R.string.ads_facebook_advanced_id));
        facebookKeys.setBannerNativeId(activity.getString(R.string.ads_facebook_banner_native_id));
        AdManager adManager = AdManager.getInstance();
        adManager.setAdParameter(new AdKeyParameter(adMobKeys, facebookKeys));
        adManager.setAdvertisement(advertisement);
        adManager.setTestMode(false);
        // Ads are on only when the configuration turns on at least one of the two networks. With
        // both off, the manager still gets the keys and the configuration, but ads stay disabled.
        adManager.setAdsEnabled(advertisement.isAdMob() || advertisement.isFacebook());
        activity.openHome();
    }

    private void openHome() {
        // Guards against a second start from a late callback, and against opening home after the
        // screen is already closing.
        if (homeOpened || isFinishing()) {
            return;
        }
        homeOpened = true;
        startActivity(new Intent(this, HomeActivity.class));
        // Finishing removes the loading screen, so back from home does not return to it.
        finish();
    }
}
