/*
 * Starts the tokens screen through the held context and drops that context on destroy, after which
 * both goToTokens calls do nothing.
 */
package com.zendetra.authy.apps.authenticator.add.router

import android.content.Context
import com.zendetra.authy.activities.TokensActivity
import com.zendetra.authy.models.tokens.TokenType
import javax.inject.Inject

class AddAuthenticatorRouter @Inject constructor(
    private var activityContext: Context?
) : AddAuthenticatorRouterContract {

    override fun goToTokens() {
        activityContext?.let {
            it.startActivity(TokensActivity.getIntent(it, true))
        }
    }

    override fun goToTokens(appIdToShow: String, showAll: Boolean, fromUri: Boolean) {
        activityContext?.let {
            // The last flag passed is the negation of fromUri, while the no-argument goToTokens
            // passes true.
            it.startActivity(TokensActivity.getIntent(it, appIdToShow, TokenType.authenticator, showAll, !fromUri))
        }
    }

    override fun destroy() {
        activityContext = null
    }
}
