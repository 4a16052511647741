// Stand-in for the maker's network library (com.bazooka.networklibs): a RestClient whose
// connect, read and write timeouts are the given number of seconds.
package com.bazooka.networklibs.core.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** A client with short timeouts. */
public class RestClientTimeout extends RestClient {

    private RestClientTimeout(int seconds) {
        super(new OkHttpClient.Builder()
                .connectTimeout(seconds, TimeUnit.SECONDS)
                .readTimeout(seconds, TimeUnit.SECONDS)
                .writeTimeout(seconds, TimeUnit.SECONDS)
                .build());
    }

    public static RestClientTimeout newInstance(int seconds) {
        return new RestClientTimeout(seconds);
    }
}
