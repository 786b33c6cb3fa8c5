/*
 * Declares the roles for the screen that shows a transaction's details and its one-time code. The
 * presenter asks the interactor to look up an app or compute a code. The interactor answers
 * through its Output callbacks rather than return values, and the presenter then updates the View
 * and hands navigation to the Router.
 */
package com.zendetra.authy.transactionalOtp.show

import com.zendetra.authy.apps.entity.AuthyApp
import com.zendetra.authy.base.view.BaseView
import com.zendetra.authy.transactionalOtp.entity.Transaction
import com.zendetra.authy.transactionalOtp.entity.TransactionPayload

interface ShowTransactionDetailContracts {

    interface View : BaseView {
        fun showApp(app: AuthyApp)
        fun onError()
        fun showTransactionPayload(transactionPayload: TransactionPayload)
        fun showTOTP(totp: String)
        /**
         * Both values are in milliseconds; the presenter passes a remaining time that counts down
         * from the fixed total.
         */
        fun updateTimer(remainingTimeInMillis: Long, totalTimeInMillis: Long)
        fun finish()
    }

    interface Presenter {
        fun findApp(serialId: Long)
        fun loadTransactionPayload(transaction: Transaction)
        fun generateTOTP(transaction: Transaction)
        fun goToScanTransaction(appSerialId: Long)
        fun doneButtonPressed()
        fun backButtonPressed()
    }

    interface Interactor {
        interface Output {
            fun onAppFound(app: AuthyApp)
            fun onErrorFindingApp(exception: Exception)
            fun onErrorGeneratingTOTP(exception: Exception)
            fun onTOTPGenerated(totp: String)
        }

        /**
         * The shown implementation calls this with ?., so results are dropped while it is null;
         * the module sets it to the presenter right after building it.
         */
        var output: Output?

        fun getApp(serialId: Long)
        fun generateTOTP(transaction: Transaction)
    }

    interface Router {
        fun goToScanTransaction(appSerialId: Long)
        fun destroy()
    }
}
