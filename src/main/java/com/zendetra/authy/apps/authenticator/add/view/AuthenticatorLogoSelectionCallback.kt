package com.zendetra.authy.apps.authenticator.add.view

/**
 * What the logo step asks of its activity.
 */
interface AuthenticatorLogoSelectionCallback {
    fun getGenericLogos()
    fun searchLogo(logo: String)
    fun storeLogo(logo: String)
    fun cancelSearch()
}
