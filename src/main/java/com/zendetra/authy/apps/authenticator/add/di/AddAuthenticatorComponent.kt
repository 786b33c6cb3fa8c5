/*
 * Dagger subcomponent that fills the injected fields of the add and edit authenticator activities
 * from AddAuthenticatorModule. Each inject call sets the fields on the activity it is given.
 */
package com.zendetra.authy.apps.authenticator.add.di

import com.zendetra.authy.apps.authenticator.add.view.AddAuthenticatorActivity
import com.zendetra.authy.apps.authenticator.add.view.EditAuthenticatorActivity
import dagger.Subcomponent

/**
 * Built per activity, because AddAuthenticatorModule needs an activity context.
 */
@Subcomponent(modules = [AddAuthenticatorModule::class])
interface AddAuthenticatorComponent {

    fun inject(addAuthenticatorActivity: AddAuthenticatorActivity)

    fun inject(editAuthenticatorActivity: EditAuthenticatorActivity)
}
