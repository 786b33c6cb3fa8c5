/*
 * A routing rule that applies while the device is not yet registered, and whose intent then opens
 * the registration activity.
 */
package com.zendetra.authy.models.routingRules;

import android.content.Context;
import android.content.Intent;

import com.zendetra.authy.activities.registration.RegistrationActivity;
import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.data.DeviceStatus;

/**
 * Registration comes first until this device is registered.
 */
public class RegistrationRule extends RoutingRule {

    public RegistrationRule(Context context) {
        super(context);
    }

    @Override
    public boolean isValid() {
        // Read on each call from the application singleton rather than the rule's context, so the
        // result follows the current registration state.
        return !DeviceStatus.isDeviceRegistered(MasterApp.getInstance());
    }

    @Override
    public Intent getIntent() {
        return new Intent(context, RegistrationActivity.class);
    }
}
