/*
 * Wires the network layer in dependency order. First an OkHttpClient is built from the Context,
 * then an ApiContainer is made from that Context and client. After that, each API binding is read
 * off the container. Every method is @Singleton, so one component keeps a single instance of each,
 * and all API bindings come from the same container.
 */
package com.zendetra.authy.di.modules

import android.content.Context
import com.zendetra.authy.api.ApiContainer
import com.zendetra.authy.api.apis.AccountApi
import com.zendetra.authy.api.apis.AppsApi
import com.zendetra.authy.api.apis.AssetsApi
import com.zendetra.authy.api.apis.DevicesApi
import com.zendetra.authy.api.apis.RegistrationApi
import com.zendetra.authy.api.apis.SyncApi
import com.zendetra.authy.api.client.setupOkHttpClient
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import javax.inject.Singleton

/**
 * One OkHttpClient and one ApiContainer for the app; each API binding is the container's client.
 */
@Module
open class ApiModule {

    /**
     * build() turns what setupOkHttpClient configures into the one client that
     * providesApiContainer then receives.
     */
    @Singleton
    @Provides
    open fun providesOkHttpClient(context: Context): OkHttpClient = setupOkHttpClient(context).build()

    @Singleton
    @Provides
    open fun providesApiContainer(context: Context, okHttpClient: OkHttpClient): ApiContainer = ApiContainer(context, okHttpClient)

    /**
     * Each API method only reads a property of the container, so no client is constructed in this
     * module per API.
     */
    @Singleton
    @Provides
    open fun providesDevicesApi(apiContainer: ApiContainer): DevicesApi = apiContainer.devicesApi

    @Singleton
    @Provides
    open fun providesRegistrationApi(apiContainer: ApiContainer): RegistrationApi = apiContainer.registrationApi

    @Singleton
    @Provides
    open fun providesAccountApi(apiContainer: ApiContainer): AccountApi = apiContainer.accountApi

    @Singleton
    @Provides
    open fun providesAppsApi(apiContainer: ApiContainer): AppsApi = apiContainer.appsApi

    @Singleton
    @Provides
    open fun providesSyncApi(apiContainer: ApiContainer): SyncApi = apiContainer.syncApi

    @Singleton
    @Provides
    open fun providesAssetsApi(apiContainer: ApiContainer): AssetsApi = apiContainer.assetsApi
}
