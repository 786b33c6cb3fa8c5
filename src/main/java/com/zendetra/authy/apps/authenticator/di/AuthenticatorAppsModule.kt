/*
 * Dagger module that hands out the concrete AuthenticatorAppsRepository wherever the repository
 * contract is injected. It also pulls in the bindings from DispatcherModule.
 */
package com.zendetra.authy.apps.authenticator.di

import com.zendetra.authy.apps.authenticator.repository.AuthenticatorAppsRepository
import com.zendetra.authy.apps.authenticator.repository.AuthenticatorAppsRepositoryContract
import com.zendetra.authy.di.DispatcherModule
import dagger.Module
import dagger.Provides

@Module(includes = [DispatcherModule::class])
class AuthenticatorAppsModule {

    @Provides
    fun providesRepository(repository: AuthenticatorAppsRepository): AuthenticatorAppsRepositoryContract {
        return repository
    }

}
