@file:JvmName("OtpAuthPayloadMapperKt")

package com.zendetra.authy.scan.entity.mapper

/**
 * Exact, case-sensitive match on the enum names; anything else returns null.
 */
fun otpTypeFromNameOrNull(name: String): OtpUri.OtpType? {
    for (otpType in OtpUri.OtpType.values()) if (otpType.name == name) return otpType
    return null
}
