package app.callback;

/** Notifies when an operation completes, without any data payload. */
public interface CompletionListener {
    /**
     * Single-method interface, usable as a lambda or method reference.
     */
    void onComplete();
}
