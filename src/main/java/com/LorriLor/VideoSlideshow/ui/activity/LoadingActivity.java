package com.LorriLor.VideoSlideshow.ui.activity;

import android.content.Intent;

import com.LorriLor.VideoSlideshow.BaseActivity;
import com.bazooka.networklibs.core.model.Advertisement;
import com.bazooka.networklibs.core.network.NetResponse;
import com.bazooka.networklibs.core.network.NetworkCallback;
import com.bazooka.networklibs.core.network.NetworkError;
import com.tikevideo.videosmaker.videoeditor.R;

import java.util.Locale;

import app.ui.listener.CountryCodeCallback;
import common.util.AppPrefs;

/**
 * Launcher screen. It records the app open, loads the ad configuration from the server, looks up
 * the country (CountryCodeCallback) and then opens the home screen. Without an answer from the
 * server it goes straight on to the home screen.
 */
public class LoadingActivity extends BaseActivity {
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
        getApiService().getAdvertisement().enqueue(new NetworkCallback<NetResponse<Advertisement>>() {
            @Override
            public void onSuccess(NetResponse<Advertisement> response) {
                Advertisement advertisement = response == null ? null : response.getData();
                if (advertisement == null) {
                    openHome();
                    return;
                }
                getApiService().getCountryCode().enqueue(new CountryCodeCallback(LoadingActivity.this, advertisement));
            }

            @Override
            public void onFailed(NetworkError error) {
                openHome();
            }
        });
    }

    public static String getDefaultLocale(LoadingActivity activity) {
        return Locale.getDefault().getCountry();
    }

    public static void saveLocale(LoadingActivity activity, String locale) {
        AppPrefs.putString("LOCALE", locale);
    }

    /** Keeps the country with the ad configuration, then goes on to the home screen. */
    public static void loadAdvertisement(LoadingActivity activity, String locale, Advertisement advertisement) {
        advertisement.setLocal(locale);
        activity.openHome();
    }

    private void openHome() {
        if (homeOpened || isFinishing()) {
            return;
        }
        homeOpened = true;
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
