/*
 * Binds the scan screen's pieces to their contracts: the injected interactor, a router built on
 * the activity context, and StringUriParser as the UriParser<String> the mapper needs. It also
 * builds the presenter and registers it as the interactor's output, closing the loop from
 * interactor back to presenter. CamModule's bindings are pulled into the same graph.
 */
package com.zendetra.authy.transactionalOtp.scan.di

import android.content.Context
import com.zendetra.authy.models.analytics.AnalyticsController
import com.zendetra.authy.scan.di.CamModule
import com.zendetra.authy.transactionalOtp.scan.ScanTransactionPayloadContracts
import com.zendetra.authy.transactionalOtp.scan.interactor.ScanTransactionPayloadInteractor
import com.zendetra.authy.transactionalOtp.scan.presenter.ScanTransactionPayloadPresenter
import com.zendetra.authy.transactionalOtp.scan.router.ScanTransactionPayloadRouter
import com.zendetra.authy.util.IntentHelper
import com.zendetra.authy.util.StringUriParser
import com.zendetra.authy.util.UriParser
import dagger.Module
import dagger.Provides

@Module(
    includes = [
        CamModule::class
    ]
)
/**
 * Open class with an open providesPresenter, so a subclass can replace how the presenter is built.
 */
open class ScanTransactionPayloadModule(private val activityContext: Context) {

    @Provides
    fun providesInteractor(
        scanTransactionPayloadInteractor: ScanTransactionPayloadInteractor
    ): ScanTransactionPayloadContracts.Interactor = scanTransactionPayloadInteractor

    @Provides
    open fun providesPresenter(
        interactor: ScanTransactionPayloadContracts.Interactor,
        router: ScanTransactionPayloadContracts.Router,
        analyticsController: AnalyticsController
    ): ScanTransactionPayloadPresenter =
        ScanTransactionPayloadPresenter(interactor, router, analyticsController).apply {
            // Without this the interactor has no output and its results are silently dropped. The
            // interactor here is the same instance passed to the presenter.
            interactor.output = this
        }

    @Provides
    fun providesRouter(
        intentHelper: IntentHelper
    ): ScanTransactionPayloadContracts.Router =
        ScanTransactionPayloadRouter(activityContext, intentHelper)

    /**
     * Satisfies TransactionPayloadMapper's UriParser<String> constructor dependency.
     */
    @Provides
    fun providesUriParser(stringUriParser: StringUriParser): UriParser<String> {
        return stringUriParser
    }
}
