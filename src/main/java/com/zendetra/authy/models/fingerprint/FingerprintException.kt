/*
 * Unchecked exception that carries only a message for fingerprint failures.
 */
package com.zendetra.authy.models.fingerprint

class FingerprintException(message: String) : RuntimeException(message)
