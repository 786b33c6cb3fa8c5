/*
 * A routing rule that always applies and whose intent opens the tokens activity, built from the
 * context the rule was given.
 */
package com.zendetra.authy.models.routingRules;

import android.content.Context;
import android.content.Intent;

import com.zendetra.authy.activities.TokensActivity;

/**
 * The main screen. Always valid, so it goes last.
 */
public class NormalRule extends RoutingRule {

    public NormalRule(Context context) {
        super(context);
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public Intent getIntent() {
        return new Intent(context, TokensActivity.class);
    }
}
