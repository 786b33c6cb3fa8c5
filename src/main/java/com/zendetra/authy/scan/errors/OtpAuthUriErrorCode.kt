/*
 * Source-only marker for strings holding OtpAuthUriError codes; the compiler does not keep it.
 */
package com.zendetra.authy.scan.errors

@Retention(AnnotationRetention.SOURCE)
annotation class OtpAuthUriErrorCode
