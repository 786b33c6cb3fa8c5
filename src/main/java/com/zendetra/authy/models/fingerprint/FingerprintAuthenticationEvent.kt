/*
 * Pairs a fingerprint authentication state with a help message, empty by default.
 */
package com.zendetra.authy.models.fingerprint

data class FingerprintAuthenticationEvent @JvmOverloads constructor(val state: FingerprintAuthenticationState, val helpMessage: String = "")
