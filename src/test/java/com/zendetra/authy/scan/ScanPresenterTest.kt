package com.zendetra.authy.scan

import com.zendetra.authy.apps.authy.repository.AuthyAppsRepositoryContract
import com.zendetra.authy.models.analytics.AnalyticsController
import com.zendetra.authy.scan.entity.AuthyAppJWT
import com.zendetra.authy.scan.entity.OtpAuthPayload
import com.zendetra.authy.scan.entity.mapper.AuthyAppJWTMapper
import com.zendetra.authy.scan.entity.mapper.OtpAuthPayloadMapper
import com.zendetra.authy.scan.interactor.ScanInteractor
import com.zendetra.authy.scan.presenter.ScanPresenter
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A scanned or typed code goes from the scan screen's presenter to the add-account step.
 */
@RunWith(RobolectricTestRunner::class)
class ScanPresenterTest {
    private val shown = mutableListOf<Any>()

    private val router = object : ScanContracts.Router {
        override fun goToTokens(appId: String) { shown += "tokens $appId" }
        override fun goToAddAccount(otpAuthPayload: OtpAuthPayload, fromIntent: Boolean) { shown += otpAuthPayload }
        override fun destroy() {}
    }

    private val view = object : ScanContracts.View {
        override fun onAppAdded(name: String) {}
        override fun onAppAlreadyAdded(name: String) {}
        override fun showError(title: Int, message: Int, finishActivity: Boolean) { shown += title to message }
        override fun onSyncDisabledAuthyAppAdded() {}
        override fun finish() { shown += "finish" }
    }

    private val noEnrolment = object : AuthyAppsRepositoryContract {
        override fun getApp(serialId: Long) = null
        override suspend fun syncApps() {}
        override suspend fun addApp(authyAppJWT: AuthyAppJWT) = throw AssertionError("no enrolment expected")
    }

    private val presenter = ScanInteractor(noEnrolment, OtpAuthPayloadMapper(), AuthyAppJWTMapper(), Dispatchers.Unconfined).let {
        ScanPresenter(it, router, noAnalytics()).apply { it.output = this; view = this@ScanPresenterTest.view }
    }

    @Test
    fun scannedAndTypedCodesGoToTheNewAccount() {
        presenter.loadUri("otpauth://totp/ACME:alice@example.com?secret=JBSWY3DPEHPK3PXP&issuer=ACME", false)
        presenter.loadSecretKey("JBSWY3DPEHPK3PXP")

        assertEquals(listOf(
            OtpAuthPayload("JBSWY3DPEHPK3PXP", 6, "ACME", "ACME:alice@example.com"), "finish",
            OtpAuthPayload("JBSWY3DPEHPK3PXP", 6), "finish"), shown)
    }
}

/** An analytics controller that sends nothing. */
fun noAnalytics(): AnalyticsController = Proxy.newProxyInstance(
    AnalyticsController::class.java.classLoader, arrayOf(AnalyticsController::class.java)) { _, _, _ -> null } as AnalyticsController
