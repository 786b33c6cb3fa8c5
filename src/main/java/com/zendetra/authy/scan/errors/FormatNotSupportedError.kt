/*
 * Reports the fixed code formatNotSupported with whatever scheme the caller supplies, possibly
 * null.
 */
package com.zendetra.authy.scan.errors

class FormatNotSupportedError(scheme: String?) : ScanUriError("formatNotSupported", scheme)
