/*
 * Drives the transaction detail screen: it resolves the app, decodes and shows the payload, and
 * keeps the code refreshed with a countdown. generateTOTP starts a repeating tick that asks the
 * interactor for a new code each period. Each onTOTPGenerated result shows the code and restarts a
 * countdown that ticks every 100 ms. Interactor errors put the view in its error state and send an
 * analytics event tagged with the app id that findApp remembered. destroy stops both timers.
 */
package com.zendetra.authy.transactionalOtp.show.presenter

import com.zendetra.authy.apps.entity.AuthyApp
import com.zendetra.authy.base.presenter.BasePresenter
import com.zendetra.authy.models.analytics.AnalyticsController
import com.zendetra.authy.models.analytics.events.EventFactory
import com.zendetra.authy.models.analytics.events.EventType
import com.zendetra.authy.models.analytics.events.TransactionalOtpEvent
import com.zendetra.authy.transactionalOtp.entity.Transaction
import com.zendetra.authy.transactionalOtp.show.ShowTransactionDetailContracts
import com.zendetra.authy.transactionalOtp.show.util.TransactionPayloadDecoder
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

class ShowTransactionDetailPresenter constructor(
        private val interactor: ShowTransactionDetailContracts.Interactor,
        private val router: ShowTransactionDetailContracts.Router,
        private val transactionPayloadDecoder: TransactionPayloadDecoder,
        private val scheduler: Scheduler = AndroidSchedulers.mainThread(),
        private val analyticsController: AnalyticsController)
    : BasePresenter<ShowTransactionDetailContracts.View>(),

        ShowTransactionDetailContracts.Presenter,
        ShowTransactionDetailContracts.Interactor.Output {

    /**
     * Holds the code-refresh loop; generateTOTP clears it first, so repeated calls never leave two
     * loops running.
     */
    private val subscriptions: CompositeSubscription = CompositeSubscription()
    /**
     * The countdown is kept apart from the refresh loop, so restarting the countdown on each new
     * code does not cancel the refreshing.
     */
    private val timerSubscriptions: CompositeSubscription = CompositeSubscription()
    /**
     * Set only by findApp; analytics events sent before that call carry no app id.
     */
    private var appSerialId: Long? = null

    override fun findApp(serialId: Long) {
        appSerialId = serialId
        interactor.getApp(serialId)
    }

    override fun goToScanTransaction(appSerialId: Long) {
        router.goToScanTransaction(appSerialId)
        view?.finish()
    }

    override fun onAppFound(app: AuthyApp) {
        view?.showApp(app)
    }

    override fun onErrorFindingApp(exception: Exception) {
        view?.onError()
        sendDetailTransactionError(exception)
    }

    /**
     * An initial delay of 0 makes the first tick fire at once and then every 20 s, so a code
     * appears immediately. onBackpressureLatest drops ticks that queue up while the scheduler is
     * busy, and observeOn runs the synchronous interactor call on that scheduler.
     */
    override fun generateTOTP(transaction: Transaction) {
        subscriptions.clear()
        subscriptions.add(Observable.interval(0, NUMBERS_OF_SECONDS_VALIDITY_TOTP, TimeUnit.SECONDS)
                .onBackpressureLatest()
                .observeOn(scheduler)
                .subscribe {
                    interactor.generateTOTP(transaction)
                })

    }

    /**
     * Called once per generated code; clearing timerSubscriptions first resets the countdown to
     * full whenever a new code arrives.
     */
    override fun onTOTPGenerated(totp: String) {
        view?.showTOTP(totp)
        timerSubscriptions.clear()
        // take(20000 / 100) limits the countdown to 200 ticks at 0, 100, … 19900 ms. The map turns
        // tick n into 20000 − n·100, so the view receives 20000, 19900, … 100 and never 0.
        timerSubscriptions.add(Observable.interval(0, 100, TimeUnit.MILLISECONDS)
                .take((TimeUnit.SECONDS.toMillis(NUMBERS_OF_SECONDS_VALIDITY_TOTP) / 100).toInt())
                // tick index to remaining validity in milliseconds
                .map { TimeUnit.SECONDS.toMillis(NUMBERS_OF_SECONDS_VALIDITY_TOTP) - it * 100 }
                .onBackpressureLatest()
                .observeOn(scheduler)
                .subscribe {
                    view?.updateTimer(it, TimeUnit.SECONDS.toMillis(NUMBERS_OF_SECONDS_VALIDITY_TOTP))
                })
    }

    /**
     * Decoding runs synchronously on the calling thread, and any exception from the decoder is not
     * caught here.
     */
    override fun loadTransactionPayload(transaction: Transaction) {
        val transactionPayload = transactionPayloadDecoder.decode(transaction.transactionPayload)
        view?.showTransactionPayload(transactionPayload)
    }


    /**
     * Both subscription sets are cleared before the router and base cleanup, so no pending tick
     * reaches the interactor or view after teardown.
     */
    override fun destroy() {
        subscriptions.clear()
        timerSubscriptions.clear()
        router.destroy()
        super.destroy()
    }

    override fun onErrorGeneratingTOTP(exception: Exception) {
        view?.onError()
        sendDetailTransactionError(exception)
    }

    override fun backButtonPressed() {
        // Only records an analytics event; it neither navigates nor finishes the view.
        val event = EventFactory.createEvent(EventType.SCAN_TRANSACTION_DETAIL_BACK_BUTTON_CLICKED) as TransactionalOtpEvent
        sendTransactionalOtpEvent(event)
    }

    override fun doneButtonPressed() {
        val event = EventFactory.createEvent(EventType.SCAN_TRANSACTION_DETAIL_DONE_BUTTON_CLICKED) as TransactionalOtpEvent
        sendTransactionalOtpEvent(event)
    }

    /**
     * Error events carry the view type "detail" and, when the exception has a message, that
     * message as the error name; a null message sends no error name.
     */
    private fun sendDetailTransactionError(e: Exception){
        val event = (EventFactory.createEvent(EventType.SCAN_TRANSACTION_ERROR) as TransactionalOtpEvent).apply {
            setViewType("detail")
            e.message?.let { setErrorName(it) }
        }
        sendTransactionalOtpEvent(event)
    }

    /**
     * Every analytics event from this screen passes through here, which adds the remembered app id
     * when findApp has run.
     */
    private fun sendTransactionalOtpEvent(transactionalOtpEvent: TransactionalOtpEvent) {
        appSerialId?.let { transactionalOtpEvent.setAppId(it.toString()) }
        analyticsController.sendTransactionalOtpEvent(transactionalOtpEvent)
    }

    companion object {
        /**
         * Sets the countdown length and the refresh period in generateTOTP.
         */
        private const val NUMBERS_OF_SECONDS_VALIDITY_TOTP = 20L
    }

}
