/*
 * Retrofit callback that resolves a country or locale string before an advertisement is loaded. On
 * success the response body is used, and the device default is used if the body is empty; the
 * value is saved and then passed to the ad load. On failure the default goes straight to the ad
 * load without being saved. With a null advertisement, neither path loads anything.
 */
package app.ui.listener;

import common.util.AppUtils;
import app.util.Logger;

import com.LorriLor.VideoSlideshow.ui.activity.LoadingActivity;
import com.bazooka.networklibs.core.model.Advertisement;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CountryCodeCallback implements Callback<String> {
    private final LoadingActivity activity;
    private final Advertisement advertisement;

    public CountryCodeCallback(LoadingActivity activity, Advertisement advertisement) {
        this.activity = activity;
        this.advertisement = advertisement;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // A null advertisement makes this response a no-op, since there is nothing to load the
        // locale for.
        if (advertisement != null) {
            String locale = response.body();
            // fall back to the device locale when the service returns nothing
            if (AppUtils.isEmpty(locale)) {
                locale = LoadingActivity.getDefaultLocale(activity);
            }
            Logger.debug("LoadingActivity1", "start getCurrentCountryISO > $locale");
            // Saving comes before loading, so the stored locale already matches the one the ad
            // request uses.
            LoadingActivity.saveLocale(activity, locale);
            LoadingActivity.loadAdvertisement(activity, locale, advertisement);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Logger.error("LoadingActivity1", "start getCurrentCountryISO > onFailure");
        // Only the failure path skips saveLocale, so a failed lookup leaves any previously stored
        // locale in place.
        if (advertisement != null) {
            LoadingActivity.loadAdvertisement(activity, LoadingActivity.getDefaultLocale(activity), advertisement);
        }
    }
}
