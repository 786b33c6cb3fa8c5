/*
 * Wraps a synced AuthyToken as an Authy app, copying its id, name, seed, digits and serial id,
 * with a logo bitmap supplied separately.
 */
package com.zendetra.authy.apps.entity

import android.graphics.Bitmap

import com.zendetra.authy.models.data.sync.AuthyToken

data class ExistingAuthyApp(
    val token: AuthyToken,
    override val logoImage: Bitmap?
) : AuthyApp(
    id = token.id,
    name = token.name,
    seed = token.secretSeed,
    digits = token.digits,
    serialId = token.serialId,
    logoImage = logoImage
)
