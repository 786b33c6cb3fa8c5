/*
 * Carries one of the codes below as both errorCode and the exception message, so callers branch on
 * the code.
 */
package com.zendetra.authy.transactionalOtp.entity.mapper

class TransactionPayloadMapperException(val errorCode: String) : Exception(errorCode) {

    companion object {
        const val invalidURL = "invalidURL"
        const val invalidScheme = "invalidScheme"
        const val gaSchemeNotSupported = "gaSchemeNotSupported"
    }
}
