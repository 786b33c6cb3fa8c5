/*
 * Sealed base for authenticator apps that adds a nullable local id, a mutable logo and deletion
 * state to App; apps start not marked for deletion.
 */
package com.zendetra.authy.apps.entity

import java.util.Date

sealed class AuthenticatorApp(
    override val id: String?,
    override var name: String?,
    override val seed: String,
    override val digits: Int,
    open val localId: String?,
    open var logo: String?,
    open val isMarkedForDeletion: Boolean = false,
    open val deletionDate: Date? = null
) : App
