/*
 * Starts the screens that follow a scan through the held activity context: add-account with the
 * loaded payload, or the tokens list for an app id. Once destroy clears the context, both
 * navigation calls do nothing.
 */
package com.zendetra.authy.scan.router

import android.content.Context

import com.zendetra.authy.activities.TokensActivity
import com.zendetra.authy.models.tokens.TokenType
import com.zendetra.authy.scan.ScanContracts
import com.zendetra.authy.scan.entity.OtpAuthPayload
import com.zendetra.authy.util.IntentHelper

class ScanRouter(private var activityContext: Context?, private val intentHelper: IntentHelper) : ScanContracts.Router {

    override fun goToAddAccount(otpAuthPayload: OtpAuthPayload, fromIntent: Boolean) {
        activityContext?.let {
            it.startActivity(intentHelper.getAddAccountIntent(it, fromIntent, otpAuthPayload))
        }
    }

    override fun goToTokens(appId: String) {
        activityContext?.let {
            it.startActivity(TokensActivity.getIntent(it, appId, TokenType.authy, true, true))
        }
    }

    /**
     * Dropping the context here stops the router from holding on to a finished activity.
     */
    override fun destroy() {
        this.activityContext = null
    }
}
