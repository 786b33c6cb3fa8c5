/*
 * Routing rule that sends the user to create a protection PIN when the lock manager requires one
 * but none is configured; after creation the flow continues to TokensActivity.
 */
package com.zendetra.authy.models.routingRules;

import android.content.Context;
import android.content.Intent;

import com.zendetra.authy.activities.ChangePinActivity;
import com.zendetra.authy.activities.TokensActivity;
import com.zendetra.authy.lock.LockManager;

public class ForceProtectionPinCreationRule extends RoutingRule {

    private final LockManager lockManager;

    public ForceProtectionPinCreationRule(Context context, LockManager lockManager) {
        super(context);
        this.lockManager = lockManager;
    }

    @Override
    public boolean isValid() {
        // Both conditions must hold; a required PIN that is already configured does not pass.
        return lockManager.enforceProtectionPin() && !lockManager.isConfigured();
    }

    @Override
    public Intent getIntent() {
        return ChangePinActivity.getForcePinCreationIntent(context, new Intent(context, TokensActivity.class));
    }
}
