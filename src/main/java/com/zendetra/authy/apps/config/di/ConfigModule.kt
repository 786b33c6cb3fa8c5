/*
 * Dagger module that wires the config feature: it builds the local data source over two private
 * SharedPreferences files and binds the concrete repository and loader to their interfaces. Gson,
 * Context and OkHttpClient come from elsewhere in the graph.
 */
package com.zendetra.authy.apps.config.di

import android.content.Context
import com.zendetra.authy.apps.config.api.ConfigApi
import com.zendetra.authy.apps.config.datasource.ConfigLocalDataSource
import com.zendetra.authy.apps.config.loader.ConcreteConfigLoader
import com.zendetra.authy.apps.config.loader.ConfigLoader
import com.zendetra.authy.apps.config.repository.ConfigRepository
import com.zendetra.authy.apps.config.repository.ConfigRepositoryContract
import com.zendetra.authy.di.DispatcherModule
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient

@Module(includes = [DispatcherModule::class])
open class ConfigModule {

    /**
     * The first file becomes the persistent store and the second the cache, because that is the
     * constructor's parameter order.
     */
    @Provides
    fun providesConfigLocalDatasource(gson: Gson, context: Context): ConfigLocalDataSource =
            ConfigLocalDataSource(
                    context.getSharedPreferences("tokenConfig", Context.MODE_PRIVATE),
                    context.getSharedPreferences("cacheTokenConfig", Context.MODE_PRIVATE),
                    gson
            )

    /**
     * This provider and the loader provider are open, so a subclass module can replace them.
     */
    @Provides
    open fun providesConfigApi(context: Context, okHttpClient: OkHttpClient): ConfigApi =
            ConfigApi.Builder(context, okHttpClient).create()

    @Provides
    fun providesConfigRepository(configRepository: ConfigRepository): ConfigRepositoryContract = configRepository

    @Provides
    open fun providesConfigLoader(configLoader: ConcreteConfigLoader): ConfigLoader = configLoader

}
