/*
 * Adds AnalyticsCallbacks to the Dagger multibound set of ActivityLifecycleCallbacks, which
 * DiComponent exposes as activityLifecycleCallbacks().
 */
package com.zendetra.authy.di.modules

import com.zendetra.authy.activities.lifecycleCallbacks.ActivityLifecycleCallbacks
import com.zendetra.authy.activities.lifecycleCallbacks.AnalyticsCallbacks

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
class AnalyticsModule {

    @Provides
    @IntoSet
    fun provideAnalyticsCallbacks(callbacks: AnalyticsCallbacks): ActivityLifecycleCallbacks {
        return callbacks
    }
}
