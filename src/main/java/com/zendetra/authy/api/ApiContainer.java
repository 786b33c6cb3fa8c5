/*
 * Builds and holds one client object for each of seven APIs, all made from the same OkHttpClient
 * and context by each API's Builder. A caller can pass its own client to the constructor. get()
 * instead creates a single shared container lazily on the first call, using the application
 * context and a client from setupOkHttpClient.
 */
package com.zendetra.authy.api;

import android.content.Context;

import com.zendetra.authy.api.apis.AccountApi;
import com.zendetra.authy.api.apis.AppsApi;
import com.zendetra.authy.api.apis.AssetsApi;
import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.api.apis.RegistrationApi;
import com.zendetra.authy.api.apis.RsaKeysApi;
import com.zendetra.authy.api.apis.SyncApi;
import com.zendetra.authy.api.client.AuthyOkHttpClientKt;

import okhttp3.OkHttpClient;

/**
 * Holds one client of each API, all on the same OkHttpClient. get() keeps one container for code
 * outside the Dagger graph, built on its own client.
 */
public class ApiContainer {

    /**
     * Created on the first get() and never reset afterwards.
     */
    private static ApiContainer instance;

    private final DevicesApi devicesApi;
    private final RegistrationApi registrationApi;
    private final AccountApi accountApi;
    private final AppsApi appsApi;
    private final SyncApi syncApi;
    private final AssetsApi assetsApi;
    private final RsaKeysApi rsaKeysApi;

    public ApiContainer(Context context, OkHttpClient client) {
        devicesApi = new DevicesApi.Builder(context, client).create();
        registrationApi = new RegistrationApi.Builder(context, client).create();
        accountApi = new AccountApi.Builder(context, client).create();
        appsApi = new AppsApi.Builder(context, client).create();
        syncApi = new SyncApi.Builder(context, client).create();
        assetsApi = new AssetsApi.Builder(context, client).create();
        rsaKeysApi = new RsaKeysApi.Builder(context, client).create();
    }

    /**
     * Synchronized so two first callers cannot each build a container. The context matters only on
     * the first call, and later calls return the existing instance whatever context is passed.
     */
    public static synchronized ApiContainer get(Context context) {
        if (instance == null) {
            // The application context is kept rather than the caller's, so an activity passed in
            // is not held by the singleton.
            Context appContext = context.getApplicationContext();
            instance = new ApiContainer(appContext, AuthyOkHttpClientKt.setupOkHttpClient(appContext).build());
        }
        return instance;
    }

    public DevicesApi getDevicesApi() {
        return devicesApi;
    }

    public RegistrationApi getRegistrationApi() {
        return registrationApi;
    }

    public AccountApi getAccountApi() {
        return accountApi;
    }

    public AppsApi getAppsApi() {
        return appsApi;
    }

    public SyncApi getSyncApi() {
        return syncApi;
    }

    public AssetsApi getAssetsApi() {
        return assetsApi;
    }

    public RsaKeysApi getRsaKeysApi() {
        return rsaKeysApi;
    }
}
