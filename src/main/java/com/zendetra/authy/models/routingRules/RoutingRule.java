/*
 * Base for a routing rule: isValid says whether the rule applies now, and getIntent gives the
 * screen to open when it does.
 */
package com.zendetra.authy.models.routingRules;

import android.content.Context;
import android.content.Intent;

abstract public class RoutingRule {

    protected final Context context;

    public RoutingRule(Context context) {
        this.context = context;
    }

    abstract public boolean isValid();
    abstract public Intent getIntent();
}
