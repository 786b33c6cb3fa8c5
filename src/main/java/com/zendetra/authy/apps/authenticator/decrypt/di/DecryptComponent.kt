package com.zendetra.authy.apps.authenticator.decrypt.di

import com.zendetra.authy.apps.authenticator.decrypt.view.DecryptAccountsActivity
import dagger.Subcomponent

/**
 * Built per activity, because DecryptModule needs an activity context.
 */
@Subcomponent(modules = [DecryptModule::class])
interface DecryptComponent {

    fun inject(decryptAccountsActivity: DecryptAccountsActivity)
}
