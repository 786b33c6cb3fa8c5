/*
 * Contract for the work behind the add-authenticator flow: searching logos and issuers, fetching
 * generic logos, loading an app by local id and saving one. None of the requests returns a value.
 * Outcomes arrive later through the Output callbacks held in output, with separate callbacks for
 * found, not found, invalid input, no connectivity and errors.
 */
package com.zendetra.authy.apps.authenticator.add.interactor

import com.zendetra.authy.apps.config.entity.AppConfig
import com.zendetra.authy.apps.config.entity.GenericConfig
import com.zendetra.authy.apps.entity.AuthenticatorApp
import com.zendetra.authy.apps.entity.ExistingAuthenticatorApp

interface AddAuthenticatorInteractorContract {
    /**
     * Results are dropped while this is null.
     */
    var output: Output?

    fun searchLogo(logo: String)
    fun cancelSearch()
    fun searchIssuer(originalName: String)
    fun addApp(authenticatorApp: AuthenticatorApp)
    fun loadApp(localId: String?)
    fun getGenericLogos()

    interface Output {
        fun onLogoFound(config: AppConfig)
        fun onLogoNotFound()
        fun noConnectivity(logo: String)
        fun onLoadedApp(authenticatorApp: AuthenticatorApp)
        fun onNoLoadedApp()
        fun onInvalidLogo()
        fun onInvalidName()
        fun onGenericLogos(genericLogos: List<GenericConfig>)
        fun onCanceledSearch()
        fun onSavedApp(app: ExistingAuthenticatorApp, isNew: Boolean)
        fun onIssuerFound(issuer: String)
        fun onNoIssuerFound()
        fun onErrorSavingApp(e: Exception)
    }
}
