package com.zendetra.authy.models.data

/**
 * The JWT that phone verification starts with.
 */
data class VerificationToken(val token: String = "")
