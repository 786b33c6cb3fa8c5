/*
 * Navigates away from the decrypt screen through a held activity context. It opens the scan or
 * edit screen and then finishes the current one. Once destroy clears the context, every navigation
 * call does nothing.
 */
package com.zendetra.authy.apps.authenticator.decrypt.router

import android.app.Activity
import android.content.Context
import android.net.Uri

import com.zendetra.authy.apps.authenticator.add.view.EditAuthenticatorActivity
import com.zendetra.authy.scan.view.ScanActivity

import javax.inject.Inject

class DecryptRouter @Inject constructor(private var activityContext: Context?) : DecryptRouterContract {

    override fun goBack() = finish()

    override fun goToScan(data: Uri?) {
        activityContext?.let { context ->
            context.startActivity(ScanActivity.getIntent(context, data))
            finish()
        }
    }

    override fun goToEditApp(tokenLocalId: String) {
        activityContext?.let { context ->
            context.startActivity(EditAuthenticatorActivity.getIntent(context, tokenLocalId))
            finish()
        }
    }

    /**
     * Finishes only when the held context is an Activity; for any other context nothing happens.
     */
    private fun finish() {
        (activityContext as? Activity)?.finish()
    }

    override fun destroy() {
        activityContext = null
    }
}
