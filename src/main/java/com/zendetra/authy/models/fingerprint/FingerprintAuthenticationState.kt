/*
 * Lists the outcomes a fingerprint authentication attempt can report.
 */
package com.zendetra.authy.models.fingerprint

enum class FingerprintAuthenticationState {
    SUCCESS,
    RECOVERABLE_ERROR,
    FINGER_NOT_RECOGNIZED,
    ERROR,
    CANCEL
}
