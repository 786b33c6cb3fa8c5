/*
 * Binds one default-configured Gson, scoped @Singleton so the component shares a single instance.
 */
package com.zendetra.authy.di.modules

import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class GsonModule {

    @Singleton
    @Provides
    fun providesGson(): Gson = Gson()
}
