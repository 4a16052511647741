/*
 * Single-constant enum; AdRequester.show logs its name() together with any Bundle.
 */
package app.ads.core;

/**
 * Analytics events the app logs through AdRequester.show.
 */
public enum AnalyticsEvent {
    INTERSTITIAL_ADS
}
