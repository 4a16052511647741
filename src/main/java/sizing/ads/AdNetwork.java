/*
 * Identifies which of two ad networks a loaded ad came from.
 */
package sizing.ads;

/**
 * The ad network that served an ad.
 */
public enum AdNetwork {
    ADMOB,
    FACEBOOK
}
