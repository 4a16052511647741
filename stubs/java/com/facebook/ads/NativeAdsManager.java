// Stand-in for com.facebook.ads.NativeAdsManager (Audience Network 6); see
// com.google.android.gms.ads.AdsStandIn.
package com.facebook.ads;

import android.content.Context;

import com.google.android.gms.ads.AdsStandIn;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a batch of native ads. With fill it holds the requested number of loaded ads and hands
 * them out in turn; otherwise the listener hears no fill.
 */
public class NativeAdsManager {
    private final Context context;
    private final String placementId;
    private final int count;
    private final List<NativeAd> ads = new ArrayList<>();
    private int next;
    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int count) {
        this.context = context;
        this.placementId = placementId;
        this.count = count;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds(NativeAdBase.MediaCacheFlag flag) {
        final boolean fill = AdsStandIn.isFill();
        AdsStandIn.post(() -> {
            ads.clear();
            next = 0;
            if (fill) {
                // With fill, this always makes exactly count ads, built locally rather than
                // fetched from Audience Network.
                for (int i = 0; i < count; i++) {
                    NativeAd ad = new NativeAd(context, placementId);
                    ad.setLoaded();
                    ads.add(ad);
                }
                if (listener != null) listener.onAdsLoaded();
            } else if (listener != null) {
                listener.onAdError(AdError.NO_FILL);
            }
        });
    }

    public int getUniqueNativeAdCount() {
        return ads.size();
    }

    /** The next ad of the batch, starting over after the last; null while there are none. */
    public NativeAd nextNativeAd() {
        if (ads.isEmpty()) return null;
        NativeAd ad = ads.get(next % ads.size());
        next++;
        return ad;
    }

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError error);
    }
}
