/*
 * Turns the presenter's navigation requests into activity starts using the held context. Once
 * destroy clears that context, both navigation methods do nothing.
 */
package com.zendetra.authy.transactionalOtp.scan.router

import android.content.Context

import com.zendetra.authy.transactionalOtp.entity.Transaction
import com.zendetra.authy.transactionalOtp.scan.ScanTransactionPayloadContracts
import com.zendetra.authy.transactionalOtp.show.view.ShowTransactionDetailActivity
import com.zendetra.authy.util.IntentHelper

/**
 * Nullable and mutable so that destroy can release the activity context.
 */
class ScanTransactionPayloadRouter(private var activityContext: Context?,
                                   private val intentHelper: IntentHelper
) : ScanTransactionPayloadContracts.Router {

    override fun goToAddAccount() {
        activityContext?.apply {
            startActivity(intentHelper.getAddAccountIntent(this))
        }
    }

    override fun goToTransactionDetail(transaction: Transaction) {
        activityContext?.apply {
            ShowTransactionDetailActivity.startActivity(transaction, this)
        }
    }

    override fun destroy() {
        activityContext = null
    }

}
