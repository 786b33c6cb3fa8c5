package com.zendetra.authy.models;

import android.content.Context;

/**
 * The device id is the id of the master token that registration stored in MasterApp.
 */
public class MasterTokenDeviceIdProvider implements DeviceIdProvider {

    public MasterTokenDeviceIdProvider(Context context) {
    }

    @Override
    public String getDeviceId() {
        return MasterApp.getDeviceId();
    }
}
