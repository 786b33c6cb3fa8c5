/*
 * Supplies two CoroutineDispatcher bindings, Dispatchers.IO and Dispatchers.Main. The @Named
 * qualifiers let Dagger tell apart two bindings of the same type.
 */
package com.zendetra.authy.di

import dagger.Module
import dagger.Provides

import javax.inject.Named

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
class DispatcherModule {
    @Provides
    @Named("background")
    fun providesBackgroundDispatcher(): CoroutineDispatcher {
        return Dispatchers.IO
    }

    @Provides
    @Named("main")
    fun providesMainDispatcher(): CoroutineDispatcher {
        return Dispatchers.Main
    }
}
