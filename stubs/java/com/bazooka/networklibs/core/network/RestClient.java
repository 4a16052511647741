// Stand-in for the maker's network library (com.bazooka.networklibs): the shared Retrofit client
// of the content server at NetworkConfig.getBaseUrl(). Answers are read with Gson, or as plain
// text for a String result; callbacks run on the main thread, as Retrofit does on a device.
package com.bazooka.networklibs.core.network;

import android.os.Handler;
import android.os.Looper;

import com.bazooka.networklibs.NetworkConfig;
import com.bazooka.networklibs.core.ApiService;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Builds the ApiService. */
public class RestClient {
    private static RestClient instance;

    private final String baseUrl;
    private final Retrofit retrofit;
    private final ApiService service;

    protected RestClient(OkHttpClient client) {
        baseUrl = NetworkConfig.getBaseUrl();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(task -> new Handler(Looper.getMainLooper()).post(task))
                .addConverterFactory(new PlainTextConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(ApiService.class);
    }

    /** The shared client, built anew when the base URL has changed. */
    public static synchronized RestClient getInstance() {
        if (instance == null || !instance.baseUrl.equals(NetworkConfig.getBaseUrl())) {
            instance = new RestClient(new OkHttpClient());
        }
        return instance;
    }

    public ApiService getService() {
        return service;
    }

    /** Another endpoint interface of the same server (the app's own, such as VideoEditorApi). */
    public <T> T create(Class<T> api) {
        return retrofit.create(api);
    }

    /** Reads a String result as the answer's text. */
    private static final class PlainTextConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                                Retrofit retrofit) {
            return type == String.class ? (Converter<ResponseBody, String>) ResponseBody::string : null;
        }
    }
}
