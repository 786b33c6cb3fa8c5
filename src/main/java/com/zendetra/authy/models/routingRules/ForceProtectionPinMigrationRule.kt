/*
 * Routing rule that applies when a lock is set up and its PIN still needs migration. It then
 * routes to the PIN migration screen of ChangePinActivity, passing along an intent for
 * TokensActivity.
 */
package com.zendetra.authy.models.routingRules

import android.content.Context
import android.content.Intent
import com.zendetra.authy.activities.ChangePinActivity
import com.zendetra.authy.activities.TokensActivity
import com.zendetra.authy.lock.LockManager

class ForceProtectionPinMigrationRule(context: Context, val lockManager: LockManager) :
    RoutingRule(context) {

    /**
     * The && short-circuits, so needsPinMigration is only queried once the lock is configured.
     */
    override fun isValid(): Boolean =
        lockManager.isConfigured && lockManager.needsPinMigration()

    override fun getIntent(): Intent = ChangePinActivity.getMigratePinIntent(
        context,
        Intent(
            context,
            TokensActivity::class.java
        )
    )

}
