/*
 * Dagger module for the add-authenticator screen that also pulls in the config and
 * authenticator-apps modules. It binds the interactor contract to the injected
 * AddAuthenticatorInteractor and builds the router from the activity context given to the
 * constructor, so each activity needs its own module instance.
 */
package com.zendetra.authy.apps.authenticator.add.di

import android.content.Context

import com.zendetra.authy.apps.authenticator.add.interactor.AddAuthenticatorInteractor
import com.zendetra.authy.apps.authenticator.add.interactor.AddAuthenticatorInteractorContract
import com.zendetra.authy.apps.authenticator.add.router.AddAuthenticatorRouter
import com.zendetra.authy.apps.authenticator.add.router.AddAuthenticatorRouterContract
import com.zendetra.authy.apps.authenticator.di.AuthenticatorAppsModule
import com.zendetra.authy.apps.config.di.ConfigModule

import dagger.Module
import dagger.Provides

@Module(includes = arrayOf(ConfigModule::class, AuthenticatorAppsModule::class))
open class AddAuthenticatorModule(private val activityContext: Context) {

    @Provides
    fun providesInteractor(interactor: AddAuthenticatorInteractor): AddAuthenticatorInteractorContract {
        return interactor
    }

    @Provides
    fun providesRouter(): AddAuthenticatorRouterContract {
        return AddAuthenticatorRouter(activityContext)
    }
}
