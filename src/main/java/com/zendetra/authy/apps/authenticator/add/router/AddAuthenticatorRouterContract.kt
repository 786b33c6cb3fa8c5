/*
 * Navigation out of the add-authenticator flow, back to the tokens.
 */
package com.zendetra.authy.apps.authenticator.add.router

interface AddAuthenticatorRouterContract {
    fun goToTokens()
    fun goToTokens(appIdToShow: String, showAll: Boolean, fromUri: Boolean)
    fun destroy()
}
