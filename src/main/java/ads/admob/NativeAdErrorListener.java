/*
 * Listener for native ad requests that only handles load failures. It logs the error and passes it
 * on to an optional AdCallback.
 */
package ads.admob;

import app.util.Logger;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Reports a failure through onAdFailed, passing a message that carries the error code.
 */
public class NativeAdErrorListener extends AdListener {
    public final NativeAdManager manager;
    public final AdCallback callback;

    public NativeAdErrorListener(NativeAdManager manager, AdCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadError) {
        super.onAdFailedToLoad(loadError);
        // For error code 3 the message reads "requestAdAppInstall300dp \t Failed to load native
        // ad: 3". With a null callback, the failure is only logged.
        String messageError = "requestAdAppInstall300dp \t Failed to load native ad: " + loadError.getCode();
        Logger.debug("AdMobAdvanced", "messageError = " + messageError);
        if(callback != null) {
            callback.onAdFailed(messageError);
        }
    }
}
