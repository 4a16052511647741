/*
 * Static helper with no state. restoreViewsIfPending is empty, so callers can invoke it at any
 * time and nothing happens.
 */
package app.ads;

/**
 * Views a screen holds back while an interstitial is pending. No screen holds any back, so there
 * is nothing to restore.
 */
public final class ActivityViews {

    private ActivityViews() {
    }

    /** Called once the ad is shown, clicked or failed. */
    public static void restoreViewsIfPending() {
    }
}
