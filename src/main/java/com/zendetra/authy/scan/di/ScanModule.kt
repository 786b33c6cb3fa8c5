/*
 * Dagger wiring for the scan screen. It exposes ScanInteractor as the interactor contract and
 * builds the router from the module's own Context. It then creates the presenter and registers it
 * as the interactor's output. Because the module takes a Context, it is created by hand for each
 * activity.
 */
package com.zendetra.authy.scan.di

import android.content.Context
import com.zendetra.authy.apps.authy.di.AuthyAppsModule
import com.zendetra.authy.models.analytics.AnalyticsController
import com.zendetra.authy.scan.ScanContracts
import com.zendetra.authy.scan.interactor.ScanInteractor
import com.zendetra.authy.scan.presenter.ScanPresenter
import com.zendetra.authy.scan.router.ScanRouter
import com.zendetra.authy.util.IntentHelper
import dagger.Module
import dagger.Provides

@Module(includes = [AuthyAppsModule::class, CamModule::class])
class ScanModule(private val activityContext: Context) {

    @Provides
    fun providesInteractor(scanInteractor: ScanInteractor): ScanContracts.Interactor {
        return scanInteractor
    }

    @Provides
    fun providesPresenter(
            interactor: ScanContracts.Interactor,
            router: ScanContracts.Router,
            analyticsController: AnalyticsController
    ): ScanPresenter {
        return ScanPresenter(interactor, router, analyticsController).apply {
            // The parameter named interactor wins over any same-named member inside apply. The
            // presenter therefore becomes the listener that receives every interactor result.
            interactor.output = this
        }
    }

    @Provides
    fun providesRouter(intentHelper: IntentHelper): ScanContracts.Router {
        // The router keeps the Context given to this module, so it lives no longer than that
        // activity.
        return ScanRouter(activityContext, intentHelper)
    }

}
