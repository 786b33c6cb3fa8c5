/*
 * A not-yet-saved authenticator app whose id and local id are null. Digits default to six and the
 * logo to authenticator_blue's issuer, while the original name and issuer stay null unless set.
 */
package com.zendetra.authy.apps.entity

import com.zendetra.authy.apps.config.authenticator_blue

data class NewAuthenticatorApp(
    override var name: String?,
    override val seed: String,
    override val digits: Int = 6,
    override var logo: String? = authenticator_blue.issuer,
    var originalName: String? = null,
    var originalIssuer: String? = null
) : AuthenticatorApp(
    id = null,
    name = name,
    seed = seed,
    digits = digits,
    localId = null,
    logo = logo
)
