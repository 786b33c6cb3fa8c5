/*
 * Splits an otpauth URI into fields. The host selects the OTP type, the path without its first
 * slash becomes the label, and the query gives the secret, issuer and digits; a null host or path
 * throws.
 */
package com.zendetra.authy.scan.entity.mapper

import android.net.Uri

class OtpUri(uri: Uri) {
    val secret: String?
    val issuer: String?
    val label: String
    val type: OtpType?
    val digits: String?
    val otpDigits: Int
        get() = digits?.toInt() ?: 6

    init {
        secret = uri.getQueryParameter("secret")
        issuer = uri.getQueryParameter("issuer")
        digits = uri.getQueryParameter("digits")
        type = otpTypeFromNameOrNull(uri.host!!)
        val path = uri.path!!
        label = path.replaceFirst("/".toRegex(), "")
    }

    enum class OtpType {
        totp, hotp,
    }
}
