/*
 * Adds SecurityCallbacks to Dagger's multibound set of ActivityLifecycleCallbacks, so anyone
 * injecting that set receives it with any other contributions.
 */
package com.zendetra.authy.di.modules

import com.zendetra.authy.activities.lifecycleCallbacks.ActivityLifecycleCallbacks
import com.zendetra.authy.activities.lifecycleCallbacks.SecurityCallbacks
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
class SecurityModule {
    @IntoSet
    @Provides
    fun provideSecurityCallbacks(callbacks: SecurityCallbacks): ActivityLifecycleCallbacks = callbacks
}
