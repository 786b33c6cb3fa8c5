/*
 * Turns an authy URI into an AuthyAppJWT. fromUri rejects any URI with the wrong scheme or shape
 * with the invalidScheme code. It then reads the token query parameter and throws invalidToken if
 * that parameter is missing or empty.
 */
package com.zendetra.authy.scan.entity.mapper

import android.net.Uri
import com.zendetra.authy.scan.entity.AuthyAppJWT
import com.zendetra.authy.scan.errors.AuthyAppJWTError
import com.zendetra.authy.scan.errors.AuthyAppJWTError.Companion.invalidScheme
import com.zendetra.authy.scan.errors.AuthyAppJWTError.Companion.invalidToken
import javax.inject.Inject

class AuthyAppJWTMapper @Inject constructor() {

    companion object {
        const val scheme = "authy"
    }

    private val regex = "$scheme://account\\?token=.+\\..+\\..+"

    fun isAuthyAppJWTUri(uri: Uri): Boolean = uri.scheme == scheme

    fun fromUri(uri: Uri): AuthyAppJWT = when {
        isInvalidAuthyAppJWTUri(uri) -> throw AuthyAppJWTError(invalidScheme)
        else -> uri.getQueryParameter("token").takeIf { !it.isNullOrEmpty() }?.let { AuthyAppJWT(it) } ?: throw AuthyAppJWTError(invalidToken)
    }

    // Returns true when the uri does not have the expected JWT form
    private fun isInvalidAuthyAppJWTUri(uri: Uri): Boolean = if (isAuthyAppJWTUri(uri)) {
        !uri.toString().matches(regex.toRegex())
    } else {
        true
    }
}
