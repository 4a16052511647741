/*
 * Callback taking two values at once, here a frame together with its spacing.
 */
package app.media;

public interface PairConsumer<T, V> {
    void accept(T first, V second);

}
