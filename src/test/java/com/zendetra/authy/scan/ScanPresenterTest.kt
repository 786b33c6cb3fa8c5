/*
 * Wires a ScanInteractor and ScanPresenter to a recording router and view, feeds five refused
 * codes, and checks the title and message each one shows, in order. The interactor runs on
 * Dispatchers.Unconfined, so its coroutines start on the calling thread and the list can be
 * checked right after the calls. The repository throws if any code reaches enrolment.
 */
package com.zendetra.authy.scan

import com.zendetra.authy.R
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
 * A refused code shows the dialog its error asks for.
 */
@RunWith(RobolectricTestRunner::class)
class ScanPresenterTest {
    /**
     * Everything the router and view are asked to show, in call order: strings, payloads, and
     * title and message pairs.
     */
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
        // Throws if reached; none of the codes below is expected to be enrolled.
        override suspend fun addApp(authyAppJWT: AuthyAppJWT) = throw AssertionError("no enrolment expected")
    }

    private val presenter = ScanInteractor(noEnrolment, OtpAuthPayloadMapper(), AuthyAppJWTMapper(), Dispatchers.Unconfined).let {
        // The interactor reports back through output, so output is set to the presenter, and the
        // view is attached, before any load call.
        ScanPresenter(it, router, noAnalytics()).apply { it.output = this; view = this@ScanPresenterTest.view }
    }

    @Test
    fun badCodesAreRefused() {
        // A counter-based hotp code, nine digits, a non-Base32 key, an authy link and a web link,
        // each expected to map to its own dialog below.
        presenter.loadUri("otpauth://hotp/x?secret=JBFHX9CSUMMI2IFV&counter=1", false)
        presenter.loadUri("otpauth://totp/x?secret=JBFHX9CSUMMI2IFV&digits=9", false)
        presenter.loadSecretKey("JBSW1")
        presenter.loadUri("authy://account?token=abc", false)
        presenter.loadUri("https://example.com", false)

        // The first four share the generic title; only the web link gets the not-supported-format
        // title.
        assertEquals(listOf(
            R.string.scan_uri_error_title to R.string.scan_uri_error_counter_based_not_supported,
            R.string.scan_uri_error_title to R.string.scan_uri_error_digits,
            R.string.scan_uri_error_title to R.string.scan_uri_error_not_supported_format,
            R.string.scan_uri_error_title to R.string.scan_uri_add_app_error_try_again,
            R.string.scan_uri_add_app_error_not_supported_format_title to R.string.scan_uri_add_app_error_try_again), shown)
    }
}

/** An analytics controller that sends nothing. */
fun noAnalytics(): AnalyticsController = Proxy.newProxyInstance(
    AnalyticsController::class.java.classLoader, arrayOf(AnalyticsController::class.java)) { _, _, _ -> null } as AnalyticsController
