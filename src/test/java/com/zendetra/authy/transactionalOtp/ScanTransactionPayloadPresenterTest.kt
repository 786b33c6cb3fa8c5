/*
 * Builds the transaction-payload presenter with a recording router and view and points the
 * interactor's output back at it. It then feeds three codes. Each router or view call appends a
 * marker to shown, so the final list records both the outcome of each code and their order.
 * Analytics is noAnalytics from the scan tests, which answers every call with null.
 */
package com.zendetra.authy.transactionalOtp

import com.zendetra.authy.scan.noAnalytics
import com.zendetra.authy.transactionalOtp.entity.Transaction
import com.zendetra.authy.transactionalOtp.entity.TransactionPayload
import com.zendetra.authy.transactionalOtp.entity.mapper.TransactionPayloadMapper
import com.zendetra.authy.transactionalOtp.scan.ScanTransactionPayloadContracts
import com.zendetra.authy.transactionalOtp.scan.interactor.ScanTransactionPayloadInteractor
import com.zendetra.authy.transactionalOtp.scan.presenter.ScanTransactionPayloadPresenter
import com.zendetra.authy.util.StringUriParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A transaction code without details, or an account code, is refused with its dialog.
 */
@RunWith(RobolectricTestRunner::class)
class ScanTransactionPayloadPresenterTest {
    private val shown = mutableListOf<Any>()

    private val presenter = ScanTransactionPayloadInteractor(TransactionPayloadMapper(StringUriParser())).let { interactor ->
        ScanTransactionPayloadPresenter(interactor, object : ScanTransactionPayloadContracts.Router {
            override fun goToTransactionDetail(transaction: Transaction) { shown += transaction }
            override fun goToAddAccount() { shown += "add account" }
            override fun destroy() {}
        }, noAnalytics()).apply {
            // Set before any load call, since the interactor reports its results through output.
            interactor.output = this
            view = object : ScanTransactionPayloadContracts.View {
                override fun finish() { shown += "finish" }
                override fun onErrorGASchemeNotSupported() { shown += "account code" }
                override fun onErrorLoadingTransactionPayload() { shown += "invalid" }
            }
        }
    }

    @Test
    fun codesWithoutDetailsAreRefused() {
        // Expected in order: a txotp code with only a message is invalid, an otpauth code gets the
        // account-code error, and null is invalid.
        presenter.loadTransactionPayload("txotp://tx?message=hi", 7)
        presenter.loadTransactionPayload("otpauth://totp/x?secret=JBFHX9CSUMMI2IFV", 7)
        presenter.loadTransactionPayload(null, 7)

        // No router marker appears, so none of the three reaches transaction detail or add
        // account.
        assertEquals(listOf("invalid", "account code", "invalid"), shown)
    }
}
