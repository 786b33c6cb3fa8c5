/*
 * Singleton error with the fixed code appNotFound under the authy scheme.
 */
package com.zendetra.authy.scan.errors

import com.zendetra.authy.scan.entity.mapper.AuthyAppJWTMapper

object AppNotFoundError : ScanUriError("appNotFound", AuthyAppJWTMapper.scheme)
