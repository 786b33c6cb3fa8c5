package com.zendetra.authy.scan

import com.zendetra.authy.apps.authy.repository.AuthyAppsRepositoryContract
import com.zendetra.authy.scan.entity.AuthyAppJWT
import com.zendetra.authy.scan.entity.OtpAuthPayload
import com.zendetra.authy.scan.entity.mapper.AuthyAppJWTMapper
import com.zendetra.authy.scan.entity.mapper.OtpAuthPayloadMapper
import com.zendetra.authy.scan.errors.AuthyAppJWTError
import com.zendetra.authy.scan.errors.FormatNotSupportedError
import com.zendetra.authy.scan.errors.OtpAuthUriError
import com.zendetra.authy.scan.interactor.ScanInteractor
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A scanned or typed code becomes the payload of a new account.
 */
@RunWith(RobolectricTestRunner::class)
class ScanInteractorTest {
    private val results = mutableListOf<Any>()

    private val noEnrolment = object : AuthyAppsRepositoryContract {
        override fun getApp(serialId: Long) = null
        override suspend fun syncApps() {}
        override suspend fun addApp(authyAppJWT: AuthyAppJWT) = throw AssertionError("no enrolment expected")
    }

    private val interactor = ScanInteractor(noEnrolment, OtpAuthPayloadMapper(), AuthyAppJWTMapper(), Dispatchers.Unconfined).apply {
        output = object : ScanContracts.Interactor.Output {
            override fun onAddedApp(appId: String, name: String) {}
            override fun onAppAlreadyAdded(appId: String, name: String) {}
            override fun onOtpAuthPayloadLoaded(otpAuthPayload: OtpAuthPayload) { results += otpAuthPayload }
            override fun onErrorLoadingUri(exception: Exception) {
                results += when (exception) {
                    is OtpAuthUriError -> exception.errorCode
                    is AuthyAppJWTError -> exception.errorCode
                    is FormatNotSupportedError -> "not supported ${exception.scheme}"
                    else -> exception
                }
            }
            override fun onSyncDisabledAuthyAppAdded() {}
        }
    }

    @Test
    fun scannedAndTypedCodesBecomeNewAccounts() {
        interactor.loadUri("otpauth://totp/ACME:alice@example.com?secret=JBSWY3DPEHPK3PXP&issuer=ACME")
        interactor.loadSecretKey("JBSWY3DPEHPK3PXP")

        assertEquals(listOf(
            OtpAuthPayload("JBSWY3DPEHPK3PXP", 6, "ACME", "ACME:alice@example.com"),
            OtpAuthPayload("JBSWY3DPEHPK3PXP", 6)), results)
    }
}
