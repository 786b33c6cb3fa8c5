/*
 * Turns a scanned URI or a typed secret key into an added account by handing the input to the
 * interactor and reacting to the interactor's callbacks. Loading a payload opens the add-account
 * screen and finishes the scan view, while a finished add opens the tokens screen and tells the
 * view the app's name. Each loading error becomes an error message on the view, picked by
 * exception type and, for OTP URI errors, by error code. Every error is also passed to
 * sendErrorEvent, and button clicks only send analytics events.
 */
package com.zendetra.authy.scan.presenter

import com.zendetra.authy.R
import com.zendetra.authy.base.presenter.BasePresenter
import com.zendetra.authy.models.analytics.AnalyticsController
import com.zendetra.authy.models.analytics.events.AddAccountEvent
import com.zendetra.authy.models.analytics.events.EventFactory
import com.zendetra.authy.models.analytics.events.EventType
import com.zendetra.authy.models.analytics.events.ScanQRCodeEvent
import com.zendetra.authy.models.exceptions.NetworkErrorException
import com.zendetra.authy.models.exceptions.ServerErrorException
import com.zendetra.authy.scan.ScanContracts
import com.zendetra.authy.scan.entity.OtpAuthPayload
import com.zendetra.authy.scan.errors.AddAppError
import com.zendetra.authy.scan.errors.AuthyAppJWTError
import com.zendetra.authy.scan.errors.FormatNotSupportedError
import com.zendetra.authy.scan.errors.OtpAuthUriError
import com.zendetra.authy.scan.errors.ScanUriError
import com.zendetra.authy.util.Log

class ScanPresenter(private val interactor: ScanContracts.Interactor, private val router: ScanContracts.Router, private val analyticsController: AnalyticsController) : BasePresenter<ScanContracts.View>(), ScanContracts.Presenter, ScanContracts.Interactor.Output {

    /**
     * Set by loadUri and read later, when the interactor calls back, both for routing and as the
     * last showError argument for OTP errors. loadSecretKey does not reset it, so a key load sees
     * the value from the last loadUri, or false if there was none.
     */
    private var fromIntent: Boolean = false

    override fun loadUri(uri: String, fromIntent: Boolean) {
        this.fromIntent = fromIntent
        this.interactor.loadUri(uri)
    }

    override fun loadSecretKey(secretKey: String) {
        this.interactor.loadSecretKey(secretKey)
    }

    /**
     * The router navigates first, then the scan view is finished, so the user lands on the
     * add-account screen.
     */
    override fun onOtpAuthPayloadLoaded(otpAuthPayload: OtpAuthPayload) {
        router.goToAddAccount(otpAuthPayload, fromIntent)
        view?.finish()
    }

    override fun onAddedApp(appId: String, name: String) {
        router.goToTokens(appId)
        view?.onAppAdded(name)
    }

    override fun onAppAlreadyAdded(appId: String, name: String) {
        router.goToTokens(appId)
        view?.onAppAlreadyAdded(name)
    }

    override fun onSyncDisabledAuthyAppAdded() {
        view?.onSyncDisabledAuthyAppAdded()
    }

    /**
     * The message branch runs first and the analytics or log call runs after it for every
     * exception, whichever branch matched. Only the OTP URI branch passes fromIntent; the other
     * branches always pass false.
     */
    override fun onErrorLoadingUri(exception: Exception) {
        when (exception) {
            is OtpAuthUriError -> handleOtpAuthError(exception)
            is AuthyAppJWTError -> handleAuthyAppJWTError()
            is AddAppError -> handleApiError(exception)
            is FormatNotSupportedError -> {
                view?.showError(R.string.scan_uri_add_app_error_not_supported_format_title, R.string.scan_uri_add_app_error_try_again, false)
            }
            else -> {
                view?.showError(R.string.scan_uri_add_app_error_title, R.string.scan_uri_add_app_error_try_again, false)
            }
        }

        sendErrorEvent(exception)
    }

    override fun onScanButtonClicked() {
        analyticsController.sendScanQRCodeEvent(EventFactory.createEvent(EventType.SCAN_ACCOUNT_BUTTON_CLICKED) as ScanQRCodeEvent)
    }

    override fun onZxingButtonClicked() {
        analyticsController.sendAddAccountEvent(EventFactory.createEvent(EventType.ZXING_BUTTON_CLICKED) as AddAccountEvent)
    }

    override fun onEnterKeyManuallyButtonClicked() {
        analyticsController.sendAddAccountEvent(EventFactory.createEvent(EventType.ENTER_KEY_MANUALLY_BUTTON_CLICKED) as AddAccountEvent)
    }

    /**
     * Errors of type ScanUriError become a SCAN_ACCOUNT_ERROR event carrying their message and
     * scheme; any other exception is only logged.
     */
    private fun sendErrorEvent(exception: Exception) {
        if (exception is ScanUriError) {
            val event = EventFactory.createEvent(EventType.SCAN_ACCOUNT_ERROR) as ScanQRCodeEvent
            event.errorName = exception.message
            event.scheme = exception.scheme
            analyticsController.sendScanQRCodeEvent(event)
        } else {
            Log.logException(exception)
        }
    }

    /**
     * The message depends on the wrapped apiError: a server error asks the user to contact the
     * service, a network error asks them to check the connection, and anything else, including
     * null, asks them to try again.
     */
    private fun handleApiError(exception: AddAppError) {
        when (val apiError = exception.apiError) {
            is ServerErrorException -> {
                view?.showError(R.string.scan_uri_add_app_error_title, R.string.scan_uri_error_add_app_error_contact_service, false)
            }
            is NetworkErrorException -> {
                view?.showError(R.string.scan_uri_add_app_error_title, R.string.scan_uri_error_add_app_error_check_connection, false)
            }
            else -> {
                view?.showError(R.string.scan_uri_add_app_error_title, R.string.scan_uri_add_app_error_try_again, false)
            }
        }
    }

    private fun handleAuthyAppJWTError() {
        view?.showError(R.string.scan_uri_error_title, R.string.scan_uri_add_app_error_try_again, false)
    }

    /**
     * Decode errors and bad schemes share the not-supported-format message. Codes not listed here
     * get the same invalid-format message as an invalid seed.
     */
    private fun handleOtpAuthError(exception: OtpAuthUriError) {
        when (exception.errorCode) {
            OtpAuthUriError.otpUriDigitsNotSupported -> {
                view?.showError(R.string.scan_uri_error_title, R.string.scan_uri_error_digits, fromIntent)
            }
            OtpAuthUriError.otpUriInvalidSeed -> {
                view?.showError(R.string.scan_uri_error_title, R.string.scan_uri_error_invalid_format, fromIntent)
            }
            OtpAuthUriError.otpUriCounterBasedNotSupported -> {
                view?.showError(R.string.scan_uri_error_title, R.string.scan_uri_error_counter_based_not_supported, fromIntent)
            }
            OtpAuthUriError.otpUriDecodeError, OtpAuthUriError.otpUriInvalidScheme -> {
                view?.showError(R.string.scan_uri_error_title, R.string.scan_uri_error_not_supported_format, fromIntent)
            }
            else -> {
                view?.showError(R.string.scan_uri_error_title, R.string.scan_uri_error_invalid_format, fromIntent)
            }
        }
    }
}
