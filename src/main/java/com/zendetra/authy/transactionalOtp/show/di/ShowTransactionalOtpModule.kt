/*
 * Supplies the Dagger bindings for the transaction detail screen, and takes the activity's context
 * because the router needs it. The interactor contract is bound to its injectable implementation.
 * The presenter is built by hand and wired in as the interactor's output, and AuthyAppsModule is
 * included alongside.
 */
package com.zendetra.authy.transactionalOtp.show.di

import android.content.Context
import com.zendetra.authy.apps.authy.di.AuthyAppsModule
import com.zendetra.authy.models.analytics.AnalyticsController
import com.zendetra.authy.transactionalOtp.show.ShowTransactionDetailContracts
import com.zendetra.authy.transactionalOtp.show.interactor.ShowTransactionDetailInteractor
import com.zendetra.authy.transactionalOtp.show.presenter.ShowTransactionDetailPresenter
import com.zendetra.authy.transactionalOtp.show.router.ShowTransactionDetailRouter
import com.zendetra.authy.transactionalOtp.show.util.TransactionPayloadDecoder
import dagger.Module
import dagger.Provides

@Module(includes = [AuthyAppsModule::class])
class ShowTransactionalOtpModule(private val activityContext: Context) {
    @Provides
    fun providesInteractor(showTransactionDetailInteractor: ShowTransactionDetailInteractor): ShowTransactionDetailContracts.Interactor = showTransactionDetailInteractor

    /**
     * The presenter is built by hand, and apply registers it as the interactor's output so found
     * apps, codes and errors reach it; without that step every interactor result is discarded. The
     * scheduler argument is left at its default, the Android main thread.
     */
    @Provides
    fun providesPresenter(interactor: ShowTransactionDetailContracts.Interactor,
                          router: ShowTransactionDetailContracts.Router,
                          transactionPayloadDecoder: TransactionPayloadDecoder,
                          analyticsController: AnalyticsController) =
            ShowTransactionDetailPresenter(router = router,
                    interactor = interactor,
                    transactionPayloadDecoder = transactionPayloadDecoder,
                    analyticsController = analyticsController)
                    .apply { interactor.output = this }


    /**
     * The router receives the context passed to this module's constructor, not an injected one.
     */
    @Provides
    fun providesRouter(): ShowTransactionDetailContracts.Router = ShowTransactionDetailRouter(activityContext)

}
