/*
 * Declares the view, presenter, interactor and router roles of the transaction-payload scan
 * screen. The interactor reports through its assignable Output callbacks instead of return values,
 * so output must be set before loadTransaction is called for results to be received.
 */
package com.zendetra.authy.transactionalOtp.scan

import com.zendetra.authy.base.view.BaseView
import com.zendetra.authy.transactionalOtp.entity.Transaction

interface ScanTransactionPayloadContracts {

    interface View: BaseView {

        fun finish()

        fun onErrorGASchemeNotSupported()

        fun onErrorLoadingTransactionPayload()
    }

    interface Presenter {

        /**
         * Here data may be null, whereas Interactor.loadTransaction takes a non-null String.
         */
        fun loadTransactionPayload(data: String?, appSerialId: Long)

        fun goToAddAccount()
    }

    interface Interactor {

        var output: Output?

        fun loadTransaction(data: String, appSerialId: Long)

        interface Output {

            fun onLoadedTransaction(transaction: Transaction)

            fun onErrorLoadingTransactionPayload(exception: Exception)
        }
    }

    interface Router {

        fun goToTransactionDetail(transaction: Transaction)

        fun goToAddAccount()

        fun destroy()
    }
}
