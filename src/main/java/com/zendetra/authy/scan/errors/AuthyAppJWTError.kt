/*
 * Carries one of its companion codes as both errorCode and message, and always names the authy
 * scheme.
 */
package com.zendetra.authy.scan.errors

import com.zendetra.authy.scan.entity.mapper.AuthyAppJWTMapper

class AuthyAppJWTError(@AuthyAppJWTErrorCode val errorCode: String) : ScanUriError(errorCode, AuthyAppJWTMapper.scheme) {
    companion object {
        const val invalidToken = "invalidToken"
        const val invalidScheme = "invalidScheme"
    }
}
