/*
 * Listener for one banner built by AdManager.loadBanner. It places that banner into its container
 * only once the ad has loaded, then reports the outcome to an optional AdCallback.
 */
package ads.admob;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import sizing.ads.AdCallback;
import sizing.ads.AdNetwork;
import app.util.Logger;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class BannerAdListener extends AdListener {
    public final AdManager manager;
    public final String key;
    public final AdCallback callback;
    public final AdView adView;
    public final LinearLayout container;

    public BannerAdListener(AdManager manager, String key, AdCallback callback, AdView adView, LinearLayout container) {
        this.manager = manager;
        this.key = key;
        this.callback = callback;
        this.adView = adView;
        this.container = container;
    }


    @Override
    public void onAdClosed() {
        super.onAdClosed();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadError) {
        super.onAdFailedToLoad(loadError);
        Logger.debug("loadBannerAdMob" ,  "onAdFailedToLoad, keyManager = " + key + "\terrorCode = " + loadError.getCode());
        if(callback != null)
            callback.onAdFailed();
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Logger.debug("loadBannerAdMob" ,  "onAdLoaded, keyManager = " + key);

        ViewGroup parent = (ViewGroup) adView.getParent();
        if(parent != null)
            parent.removeView(adView);
        container.removeAllViews();
        container.addView(adView);
        if(callback != null)
            callback.onAdLoaded(AdNetwork.ADMOB);

    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }
}
