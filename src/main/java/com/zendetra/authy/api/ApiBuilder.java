/*
 * Shared setup for the per-API Retrofit builders. A subclass constructor sets the request
 * interceptor and may add call adapter factories. build() then derives a new OkHttp client from
 * the given one with those interceptors and wraps it in a Retrofit pointed at the base URL.
 */
package com.zendetra.authy.api;

import android.content.Context;

import com.zendetra.authy.BuildConfig;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of each API's Builder. build() makes a Retrofit on the given client with the request
 * interceptor, then logging, a Gson converter and the added call adapters. The base URL is the JVM
 * system property api.url when set, else BuildConfig.API_URL.
 */
public abstract class ApiBuilder {

    private final OkHttpClient client;
    private Interceptor requestInterceptor;
    /**
     * Applied in the order added, and Retrofit asks them in that order for one that handles a
     * method's return type.
     */
    private final List<CallAdapter.Factory> callAdapterFactories = new ArrayList<>();

    public ApiBuilder(Context context, OkHttpClient client) {
        this.client = client;
    }

    public Interceptor getRequestInterceptor() {
        return requestInterceptor;
    }

    public void setRequestInterceptor(Interceptor requestInterceptor) {
        this.requestInterceptor = requestInterceptor;
    }

    public void addCallAdapterFactory(CallAdapter.Factory factory) {
        callAdapterFactories.add(factory);
    }

    public Retrofit build() {
        // newBuilder leaves the shared client untouched, so each API gets its own interceptor list
        // while keeping the client's other settings.
        OkHttpClient.Builder httpClient = client.newBuilder();
        if (requestInterceptor != null) {
            httpClient.addInterceptor(requestInterceptor);
        }
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(getLogLevel());
        // Added after the request interceptor, so the logger sees the completed request with the
        // parameters and headers that interceptor added.
        httpClient.addInterceptor(logging);

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build());
        for (CallAdapter.Factory factory : callAdapterFactories) {
            builder.addCallAdapterFactory(factory);
        }
        return builder.build();
    }

    public static HttpLoggingInterceptor.Level getLogLevel() {
        return BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE;
    }

    public static String getBaseUrl() {
        return System.getProperty("api.url", BuildConfig.API_URL);
    }
}
