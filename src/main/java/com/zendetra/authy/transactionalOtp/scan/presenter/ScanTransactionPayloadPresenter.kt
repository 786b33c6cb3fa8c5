/*
 * Receives scanned QR text from the view and passes it to the interactor together with the app
 * serial id, then handles the interactor's result. On success it routes to the transaction detail
 * screen and closes the scan view. On failure it sends an analytics event and asks the view for
 * one of two error dialogs. The app serial id is stored before loading starts so that the error
 * event can include it.
 */
package com.zendetra.authy.transactionalOtp.scan.presenter

import com.zendetra.authy.base.presenter.BasePresenter
import com.zendetra.authy.models.analytics.AnalyticsController
import com.zendetra.authy.models.analytics.events.EventFactory
import com.zendetra.authy.models.analytics.events.EventType
import com.zendetra.authy.models.analytics.events.TransactionalOtpEvent
import com.zendetra.authy.transactionalOtp.entity.Transaction
import com.zendetra.authy.transactionalOtp.entity.mapper.TransactionPayloadMapperException
import com.zendetra.authy.transactionalOtp.scan.ScanTransactionPayloadContracts
import com.zendetra.authy.transactionalOtp.scan.interactor.LoadTransactionException

class ScanTransactionPayloadPresenter(
    private val interactor: ScanTransactionPayloadContracts.Interactor,
    private val router: ScanTransactionPayloadContracts.Router,
    private val analyticsController: AnalyticsController
) : BasePresenter<ScanTransactionPayloadContracts.View>(),
    ScanTransactionPayloadContracts.Presenter,
    ScanTransactionPayloadContracts.Interactor.Output {

    /**
     * Set only when a non-null payload is loaded; while it is null, error events carry no app id.
     */
    private var appSerialId: Long? = null

    override fun onLoadedTransaction(transaction: Transaction) {
        router.goToTransactionDetail(transaction)
        view?.finish()
    }

    /**
     * Every failure is sent to analytics first, whatever its type.
     */
    override fun onErrorLoadingTransactionPayload(exception: Exception) {
        sendScanTransactionError(exception)
        if (exception is LoadTransactionException) {
            // Only a LoadTransactionException whose mapper exception carries gaSchemeNotSupported
            // gets the dedicated dialog. A null mapperException falls through to the generic
            // dialog. The return stops the generic dialog from also being shown.
            if (exception.mapperException?.errorCode == TransactionPayloadMapperException.gaSchemeNotSupported) {
                view?.onErrorGASchemeNotSupported()
                return
            }
        }
        view?.onErrorLoadingTransactionPayload()
    }

    override fun loadTransactionPayload(data: String?, appSerialId: Long) {
        when {
            data != null -> {
                this.appSerialId = appSerialId
                interactor.loadTransaction(data, appSerialId)
            }
            else -> view?.onErrorLoadingTransactionPayload()
        }
    }

    override fun goToAddAccount() {
        router.goToAddAccount()
        view?.finish()
    }

    override fun destroy() {
        super.destroy()
        // Lets the router drop its context, so later navigation calls do nothing.
        router.destroy()
    }

    private fun sendScanTransactionError(e: Exception) {
        val event = EventFactory.createEvent(EventType.SCAN_TRANSACTION_ERROR) as TransactionalOtpEvent
        event.setViewType("scan")
        // The error name and app id are added only when they exist.
        e.message?.let { event.setErrorName(it) }
        appSerialId?.let { event.setAppId(it.toString()) }
        analyticsController.sendTransactionalOtpEvent(event)
    }

}
