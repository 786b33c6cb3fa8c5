/*
 * Dagger module that supplies the Authy apps local data source from the tokens collection and
 * binds the repository contract to its concrete class. It also includes DispatcherModule's
 * bindings.
 */
package com.zendetra.authy.apps.authy.di

import com.zendetra.authy.apps.authy.datasource.AuthyAppsLocalDataSource
import com.zendetra.authy.apps.authy.repository.AuthyAppsRepository
import com.zendetra.authy.apps.authy.repository.AuthyAppsRepositoryContract
import com.zendetra.authy.di.DispatcherModule
import com.zendetra.authy.models.tokens.TokensCollection

import dagger.Module
import dagger.Provides

@Module(
    includes = [DispatcherModule::class]
)
class AuthyAppsModule {

    @Provides
    fun providesAppsLocalDataSource(tokensCollection: TokensCollection): AuthyAppsLocalDataSource =
        AuthyAppsLocalDataSource(tokensCollection)

    /**
     * Hands back the injected AuthyAppsRepository, so anything asking for the contract receives
     * this concrete class.
     */
    @Provides
    fun providesRepository(repository: AuthyAppsRepository): AuthyAppsRepositoryContract =
        repository
}
