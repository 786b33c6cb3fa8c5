/*
 * Runs the mapper on the scanned string and reports only through output, returning nothing. A
 * payload with at least one details entry becomes a Transaction tagged with appSerialId. No
 * details, a mapper error or any other exception each end in onErrorLoadingTransactionPayload with
 * a LoadTransactionException.
 */
package com.zendetra.authy.transactionalOtp.scan.interactor

import com.zendetra.authy.transactionalOtp.entity.Transaction
import com.zendetra.authy.transactionalOtp.entity.mapper.TransactionPayloadMapper
import com.zendetra.authy.transactionalOtp.entity.mapper.TransactionPayloadMapperException
import com.zendetra.authy.transactionalOtp.scan.ScanTransactionPayloadContracts
import javax.inject.Inject

class ScanTransactionPayloadInteractor @Inject constructor(
    private val mapper: TransactionPayloadMapper
) : ScanTransactionPayloadContracts.Interactor {

    override var output: ScanTransactionPayloadContracts.Interactor.Output? = null

    override fun loadTransaction(data: String, appSerialId: Long) {
        try {
            mapper.transactionPayload(data).let {
                if (it.details.isEmpty()) {
                    output?.onErrorLoadingTransactionPayload(LoadTransactionException(LoadTransactionException.invalidDetailsInTransactionPayload))
                } else {
                    output?.onLoadedTransaction(
                        Transaction(
                            it,
                            appSerialId
                        )
                    )
                }
            }
        } catch (e: Exception) {
            (e as? TransactionPayloadMapperException)?.let {
                // Mapper failures keep their specific code, such as invalidScheme for a non-txotp
                // URI.
                output?.onErrorLoadingTransactionPayload(
                    LoadTransactionException(it)
                )
            } ?: kotlin.run {
                // Any other exception maps to invalidTransactionPayload. This includes one thrown
                // by onLoadedTransaction itself, so output may receive an error after a success
                // callback.
                output?.onErrorLoadingTransactionPayload(
                    LoadTransactionException(LoadTransactionException.invalidTransactionPayload)
                )
            }
        }
    }
}
