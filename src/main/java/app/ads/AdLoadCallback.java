/*
 * Single-ad load callback; NativeAdManager calls onLoaded first, then onError on failure.
 */
package app.ads;

public interface AdLoadCallback {
    void onLoaded();
    void onError(String errorMssg);
}
