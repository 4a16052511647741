/*
 * Two static helpers with different scopes. initialize takes the Application so the ads SDK is
 * started for the whole process, while createAdView takes an Activity so each ad view is inflated
 * with that screen's context.
 */
package app.video.editor.init;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.view.LayoutInflater;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import ads.admob.AdsInitializer;
import com.tikevideo.videosmaker.videoeditor.R;

/**
 * Sets up the AdMob side of the app: starts the Mobile Ads SDK and builds the native ad views the
 * screens hand to NativeAdManager.
 */
public final class ComponentInitializer {

    /**
     * Starts the Mobile Ads SDK. AdsInitializer ignores its id argument.
     */
    public static void initialize(Application application) {
        AdsInitializer.initialize(application, null);
    }

    /**
     * Inflates the 100dp app-install native ad layout, not yet attached to a parent.
     */
    @SuppressLint("InflateParams")
    public static UnifiedNativeAdView createAdView(Activity activity) {
        // With a null parent, the root's layout parameters are not applied until the caller adds
        // the view. The cast fails if the layout's root is not a UnifiedNativeAdView.
        return (UnifiedNativeAdView) LayoutInflater.from(activity).inflate(R.layout.admob_ad_app_install_100dp, null);
    }
}
