/*
 * Wraps an exception, keeping its message, as a scan error under the authy scheme.
 */
package com.zendetra.authy.scan.errors

import com.zendetra.authy.scan.entity.mapper.AuthyAppJWTMapper

class AddAppError(val apiError: Exception) : ScanUriError(apiError.message, AuthyAppJWTMapper.scheme)
