package com.zendetra.authy.di.modules

import com.zendetra.authy.models.events.EventBus
import com.squareup.otto.Bus
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class BusModule {

    /**
     * The app's one bus, EventBus.get(), so what TokensCollection posts reaches the injected
     * subscribers.
     */
    @Singleton
    @Provides
    fun provideEventBus(): Bus = EventBus.get()
}
