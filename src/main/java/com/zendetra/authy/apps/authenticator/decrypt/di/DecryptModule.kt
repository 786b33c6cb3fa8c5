/*
 * Dagger module for the decrypt screen: it pulls in AuthenticatorAppsModule, exposes the injected
 * DecryptInteractor under its contract, and builds the router from the activity context passed to
 * the constructor.
 */
package com.zendetra.authy.apps.authenticator.decrypt.di

import android.content.Context

import com.zendetra.authy.apps.authenticator.decrypt.interactor.DecryptInteractor
import com.zendetra.authy.apps.authenticator.decrypt.interactor.DecryptInteractorContract
import com.zendetra.authy.apps.authenticator.decrypt.router.DecryptRouter
import com.zendetra.authy.apps.authenticator.decrypt.router.DecryptRouterContract
import com.zendetra.authy.apps.authenticator.di.AuthenticatorAppsModule

import dagger.Module
import dagger.Provides

@Module(includes = [AuthenticatorAppsModule::class])
class DecryptModule(private val activityContext: Context) {

    @Provides
    fun providesInteractor(
        interactor: DecryptInteractor
    ): DecryptInteractorContract {
        return interactor
    }

    /**
     * Unscoped, so each injection point gets a new DecryptRouter sharing the same activity
     * context.
     */
    @Provides
    fun providesRouter(): DecryptRouterContract {
        return DecryptRouter(
            activityContext = activityContext
        )
    }
}
