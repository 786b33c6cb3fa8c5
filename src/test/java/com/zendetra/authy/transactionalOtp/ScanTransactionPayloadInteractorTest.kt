package com.zendetra.authy.transactionalOtp

import com.zendetra.authy.transactionalOtp.entity.Transaction
import com.zendetra.authy.transactionalOtp.entity.TransactionPayload
import com.zendetra.authy.transactionalOtp.entity.mapper.TransactionPayloadMapper
import com.zendetra.authy.transactionalOtp.scan.ScanTransactionPayloadContracts
import com.zendetra.authy.transactionalOtp.scan.interactor.LoadTransactionException
import com.zendetra.authy.transactionalOtp.scan.interactor.ScanTransactionPayloadInteractor
import com.zendetra.authy.util.StringUriParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A scanned transaction code becomes a transaction of its app.
 */
@RunWith(RobolectricTestRunner::class)
class ScanTransactionPayloadInteractorTest {
    private val results = mutableListOf<Any>()

    private val interactor = ScanTransactionPayloadInteractor(TransactionPayloadMapper(StringUriParser())).apply {
        output = object : ScanTransactionPayloadContracts.Interactor.Output {
            override fun onLoadedTransaction(transaction: Transaction) { results += transaction }
            override fun onErrorLoadingTransactionPayload(exception: Exception) {
                results += (exception as LoadTransactionException).errorCode
            }
        }
    }

    @Test
    fun aTransactionCodeBecomesATransaction() {
        interactor.loadTransaction("txotp://tx?message=Pay%20Bob&details[amount]=10.00&details[to]=Bob", 7)

        assertEquals(listOf(Transaction(TransactionPayload("Pay%20Bob",
            mapOf("amount" to "10.00", "to" to "Bob"), emptyMap()), 7)), results)
    }
}
