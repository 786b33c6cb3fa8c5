/*
 * Declares the roles of the scan screen. The presenter takes user actions and scanned or typed
 * input and hands loading to the interactor. The interactor reports each result, such as an added
 * app, a duplicate, a parsed payload or an error, through its Output. The presenter then drives
 * the view and the router from those callbacks.
 */
package com.zendetra.authy.scan

import com.zendetra.authy.base.view.BaseView
import com.zendetra.authy.scan.entity.OtpAuthPayload

interface ScanContracts {
    interface View : BaseView {
        fun onAppAdded(name: String)
        fun onAppAlreadyAdded(name: String)
        fun showError(title: Int, message: Int, finishActivity: Boolean)
        fun onSyncDisabledAuthyAppAdded()
        fun finish()
    }

    interface Router {
        fun goToTokens(appId: String)
        /**
         * fromIntent tells whether the URI came from an incoming intent.
         */
        fun goToAddAccount(otpAuthPayload: OtpAuthPayload, fromIntent: Boolean)
        fun destroy()
    }

    interface Interactor {
        interface Output {
            fun onAddedApp(appId: String, name: String)
            fun onAppAlreadyAdded(appId: String, name: String)
            fun onOtpAuthPayloadLoaded(otpAuthPayload: OtpAuthPayload)
            fun onErrorLoadingUri(exception: Exception)
            fun onSyncDisabledAuthyAppAdded()
        }

        /**
         * Results come back through output, not as return values.
         */
        fun loadUri(code: String)
        fun loadSecretKey(secretKey: String)
        /**
         * Nullable, so results have nowhere to go until something sets it, as ScanModule does with
         * the presenter.
         */
        var output: Output?
    }

    interface Presenter {
        fun onScanButtonClicked()
        fun onEnterKeyManuallyButtonClicked()
        fun onZxingButtonClicked()
        fun loadUri(uri: String, fromIntent: Boolean)
        fun loadSecretKey(secretKey: String)
    }
}
