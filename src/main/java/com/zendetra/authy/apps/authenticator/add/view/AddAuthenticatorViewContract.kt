/*
 * Callbacks a presenter uses to report issuer and logo lookups, validation and save errors, and
 * closing. The three account and issuer hooks default to no-ops, so implementers may skip them.
 */
package com.zendetra.authy.apps.authenticator.add.view

import com.zendetra.authy.apps.config.entity.AppConfig
import com.zendetra.authy.apps.config.entity.GenericConfig
import com.zendetra.authy.base.view.BaseView

interface AddAuthenticatorViewContract : BaseView {
    fun onLoadedAccount() {}
    fun onNoLoadedAccount() {}
    fun onNoIssuerFound() {}
    fun showConnectionError(logo: String)
    fun showLogo(config: AppConfig)
    fun showDefaultLogo(showMessage: Boolean)
    fun onGenericLogos(genericLogos: List<GenericConfig>)
    fun onInvalidName()
    fun onInvalidService()
    fun onErrorSavingAccount()
    fun finish()
}
