/*
 * Opens the scan screen for an app serial id through the held context, and destroy drops that
 * context so any later navigation call does nothing and no longer keeps the activity reachable.
 */
package com.zendetra.authy.transactionalOtp.show.router

import android.content.Context

import com.zendetra.authy.transactionalOtp.scan.view.ScanTransactionPayloadActivity
import com.zendetra.authy.transactionalOtp.show.ShowTransactionDetailContracts

class ShowTransactionDetailRouter(activityContext: Context) : ShowTransactionDetailContracts.Router {

    private var activityContext: Context? = activityContext

    override fun destroy() {
        activityContext = null
    }

    override fun goToScanTransaction(appSerialId: Long) {
        activityContext?.let {
            it.startActivity(ScanTransactionPayloadActivity.getIntent(it, appSerialId))
        }
    }
}
