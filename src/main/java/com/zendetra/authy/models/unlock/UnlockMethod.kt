/*
 * Lists the unlock options, keeping none apart from unknown.
 */
package com.zendetra.authy.models.unlock

enum class UnlockMethod {
    pin,
    fingerprint,
    none,
    unknown
}
