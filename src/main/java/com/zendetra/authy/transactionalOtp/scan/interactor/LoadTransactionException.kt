/*
 * Interactor-level error carrying a string code. The secondary constructor wraps a mapper error,
 * copying its code (for example gaSchemeNotSupported) into errorCode and keeping the original in
 * mapperException.
 */
package com.zendetra.authy.transactionalOtp.scan.interactor

import com.zendetra.authy.transactionalOtp.entity.mapper.TransactionPayloadMapperException

class LoadTransactionException(
    val errorCode: String
) : Exception(errorCode) {

    var mapperException: TransactionPayloadMapperException? = null

    constructor(mapperException: TransactionPayloadMapperException): this(
        errorCode = mapperException.errorCode
    ){
        this.mapperException = mapperException
    }

    companion object {
        const val invalidTransactionPayload = "invalidTransactionPayload"
        const val invalidDetailsInTransactionPayload = "invalidDetailsInTransactionPayload"
        /**
         * Distinct from the mapperException property. A wrapped mapper error carries the mapper's
         * own code in errorCode, not this constant.
         */
        const val mapperException = "mapperException"
    }
}
