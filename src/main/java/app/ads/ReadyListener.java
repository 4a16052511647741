/*
 * Single no-argument callback; NativeAdManager stores one through setListener.
 */
package app.ads;

public interface ReadyListener {
    void onReady();
}
