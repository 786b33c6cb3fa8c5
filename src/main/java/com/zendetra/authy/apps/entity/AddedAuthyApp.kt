/*
 * An added Authy app carrying only a serial id and two flags, with empty placeholders and six
 * digits for the rest.
 */
package com.zendetra.authy.apps.entity

data class AddedAuthyApp(
    override val serialId: Long,
    val sync: Boolean,
    val newRegistration: Boolean
) : AuthyApp(
    id = "",
    name = "",
    seed = "",
    digits = 6,
    serialId = serialId,
    logoImage = null
)
