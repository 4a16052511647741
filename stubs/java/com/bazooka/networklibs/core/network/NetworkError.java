// Stand-in for the maker's network library (com.bazooka.networklibs): why a request failed.
package com.bazooka.networklibs.core.network;

/** A failed request: the HTTP status (-1 when no answer came) and a message. */
public class NetworkError {
    private final int statusCode;
    private final String message;

    public NetworkError(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
