package com.zendetra.authy.api

/**
 * The token that authenticates the device's analytics log.
 */
data class LogTokenResponse(val token: String = "")
