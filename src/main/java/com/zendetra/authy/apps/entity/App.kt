package com.zendetra.authy.apps.entity

/**
 * An account the user can get codes for: an authenticator account or an app of the service.
 */
interface App {
    val id: String?
    val name: String?
    val seed: String
    val digits: Int
}
