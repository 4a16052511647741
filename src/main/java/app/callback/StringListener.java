package app.callback;

/** Delivers a string result. */
public interface StringListener {
    /**
     * Single-method interface, so it can be implemented with a lambda.
     */
    void onStringReceived(String result);
}
