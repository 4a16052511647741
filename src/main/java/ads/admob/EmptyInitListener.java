/*
 * Completion listener for Mobile Ads initialization that ignores the reported status, so nothing
 * is notified when setup finishes.
 */
package ads.admob;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class EmptyInitListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        // do nothing
    }
}
