/*
 * Sealed base for Authy apps that adds a serial id and an optional logo bitmap to App's non-null
 * fields.
 */
package com.zendetra.authy.apps.entity

import android.graphics.Bitmap

sealed class AuthyApp(
    override val id: String,
    override val name: String,
    override val seed: String,
    override val digits: Int,
    open val serialId: Long,
    open val logoImage: Bitmap?
) : App
