/*
 * Chooses the background for a banner view by ad network: Facebook banners get a bordered drawable
 * and all others a plain banner drawable.
 */
package app.ads2;

import android.graphics.Color;
import android.view.View;

import sizing.ads.AdNetwork;

public class AdBackgrounds {
    public static int getBannerBackground(AdNetwork adNetwork) {
        if (adNetwork == AdNetwork.FACEBOOK)
            return R.drawable.border_facebook_ad_banner;
        else return R.drawable.bg_banner_ad;
    }

    public static void applyBannerBackground(View bannerView, AdNetwork adNetwork) {
        if (bannerView != null) bannerView.setBackgroundResource(getBannerBackground(adNetwork));
    }

    public static void applyBannerStyle(View bannerView, AdNetwork adNetwork, boolean isAddBorder) {
        if (bannerView != null) {
            // With a border requested, non-Facebook banners get a solid black colour instead of a
            // drawable; a null view is ignored in every case.
            if (isAddBorder) {
                if (adNetwork == AdNetwork.FACEBOOK)
                    bannerView.setBackgroundResource(R.drawable.border_facebook_ad_banner);
                else
                    bannerView.setBackgroundColor(Color.BLACK);
            } else
                applyBannerBackground(bannerView, adNetwork);
        }
    }
}
