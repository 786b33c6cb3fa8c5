/*
 * Routing rule that opens UpdateRequiredActivity when the stored app version is below the version
 * given at construction.
 */
package com.zendetra.authy.models.routingRules;

import android.content.Context;
import android.content.Intent;

import com.zendetra.authy.activities.UpdateRequiredActivity;
import com.zendetra.authy.storage.AppSettingsStorage;

public class UpdateAppRule extends RoutingRule {

    private final AppSettingsStorage appSettingsStorage;
    private final int currentVersion;

    public UpdateAppRule(Context context, AppSettingsStorage appSettingsStorage, int currentVersion) {
        super(context);
        this.appSettingsStorage = appSettingsStorage;
        this.currentVersion = currentVersion;
    }

    @Override
    public boolean isValid() {
        int version = appSettingsStorage.getAppVersion();
        // A stored value of -1234 passes the rule whatever the current version is. Otherwise,
        // stored 5 against current 7 passes, and 7 against 7 does not.
        if (version == -1234) {
            return true;
        }
        return version < currentVersion;
    }

    @Override
    public Intent getIntent() {
        return new Intent(context, UpdateRequiredActivity.class);
    }
}
