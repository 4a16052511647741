/*
 * One constant; its cacheSeconds works out to 12 × 60 × 60 = 43,200 seconds.
 */
package app.ads.core;

/**
 * Kinds of remote-config fetch, each with how long a fetched config may be reused.
 */
public enum AdRequestType {
    /** Twelve hours, the remote-config default. */
    TYPE_DEFAULT(12 * 60 * 60);

    public final long cacheSeconds;

    AdRequestType(long cacheSeconds) {
        this.cacheSeconds = cacheSeconds;
    }
}
