/*
 * Handles native ad load failures by deciding whether the manager's loader is finished, using the
 * static accessors on NativeAdManager.
 */
package ads.admob;

import app.util.Logger;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class NativeAdFailedListener extends AdListener {
    public final NativeAdManager manager;

    public NativeAdFailedListener (NativeAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadError) {
        super.onAdFailedToLoad(loadError);
        // While the loader still reports isLoading, other requests are in flight, so the state is
        // kept. Otherwise the loading flag is cleared and the manager's loader reference is set to
        // null.
        if (NativeAdManager.getAdLoader(manager) != null && NativeAdManager.getAdLoader(manager).isLoading()) {
            Logger.debug("AdMobAdvanced", "loadAdmobFirst load FAILED -- COntinued ...");
        } else {
            NativeAdManager.setLoading(manager, false);
            NativeAdManager.setAdLoader(manager, null);
            Logger.debug("AdMobAdvanced", "loadAdmobFirst load FAILED");
        }
    }
}
