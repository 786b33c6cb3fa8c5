/*
 * Sealed root of scan errors, each holding a message and a URI scheme.
 */
package com.zendetra.authy.scan.errors

sealed class ScanUriError(message: String? = null, val scheme: String? = null) : Exception(message)
