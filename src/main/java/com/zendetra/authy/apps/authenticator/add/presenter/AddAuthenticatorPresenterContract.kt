/*
 * Requests the add-authenticator views make of their presenter; every method returns nothing.
 */
package com.zendetra.authy.apps.authenticator.add.presenter

import com.zendetra.authy.apps.entity.AuthenticatorApp

interface AddAuthenticatorPresenterContract {
    fun searchLogo(logo: String)
    fun searchIssuer(originalName: String)
    fun cancelSearch()
    fun loadApp(localId: String?)
    fun addApp(authenticatorApp: AuthenticatorApp)
    fun getGenericLogos()
}
