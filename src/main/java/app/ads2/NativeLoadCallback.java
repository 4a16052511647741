/*
 * Native-ad strategy for callLoadAd. It carries everything either network needs, both the AdMob
 * view and options and the Facebook layout, and hands the whole set to one AdManager loader per
 * order. The only variants reuse the first variants, so choosing a single network still takes the
 * same loader as the matching first-network order.
 */
package app.ads2;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import ads.admob.AppInstallOptions;
import app.ads.NativeAdContainerHolder;
import app.sizing.ImageHeight;
import sizing.ads.AdCallback;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Loads a native ad on the network order callLoadAd picks; each network falls back to the other.
 */
public class NativeLoadCallback implements AdManager.AdLoadCallback {
    public final AdManager manager;
    public final Activity activity;
    public final LinearLayout adContainer;
    /**
     * Kept alongside nativeAdView because the two networks fill different view types: a
     * RelativeLayout for Facebook and a UnifiedNativeAdView for AdMob.
     */
    public final RelativeLayout nativeLayout;
    public final ImageHeight imageHeight;
    public final NativeAdContainerHolder adLayoutInfo;
    public final AdCallback callback;
    public final String nativeId;
    public final UnifiedNativeAdView nativeAdView;
    public final AppInstallOptions appInstallOptions;

    public NativeLoadCallback(AdManager manager, Activity activity, LinearLayout adContainer, RelativeLayout nativeLayout, ImageHeight imageHeight, NativeAdContainerHolder adLayoutInfo, AdCallback callback, String nativeId, UnifiedNativeAdView nativeAdView, AppInstallOptions appInstallOptions) {
        this.manager = manager;
        this.activity = activity;
        this.adContainer = adContainer;
        this.nativeLayout = nativeLayout;
        this.imageHeight = imageHeight;
        this.adLayoutInfo = adLayoutInfo;
        this.callback = callback;
        this.nativeId = nativeId;
        this.nativeAdView = nativeAdView;
        this.appInstallOptions = appInstallOptions;
    }

    @Override
    public void loadAdMobFirst() {
        // Every stored field is forwarded unchanged; this object adds no behaviour of its own.
        manager.loadNativeAdAdMob(activity, adContainer, nativeAdView, nativeLayout, imageHeight, appInstallOptions, adLayoutInfo, callback, nativeId);
    }

    @Override
    public void loadFacebookFirst() {
        manager.loadNativeAdFacebookThenAdMob(activity, adContainer, nativeAdView, nativeLayout, imageHeight, appInstallOptions, adLayoutInfo, callback, nativeId);
    }

    @Override
    public void loadAdMobOnly() {
        // loadAdMobOnly therefore calls loadNativeAdAdMob, the same loader as the AdMob-first
        // order.
        loadAdMobFirst();
    }

    @Override
    public void loadFacebookOnly() {
        loadFacebookFirst();
    }
}
