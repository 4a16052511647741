/*
 * Outcome callback for a batch load started by loadFacebookStack, reporting success or failure.
 */
package app.ads;

public interface AdsLoadListener {
    void onAdsLoaded();
    void onAdsFailed();
}
