package com.zendetra.authy.models.push;

import android.content.Context;

import com.zendetra.authy.Authy;
import com.zendetra.authy.api.ResponseTransformationKt;
import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.data.sync.AddDeviceRequest;

import javax.inject.Inject;

/**
 * Finds the pending request of a new device to join this device's account, which a push
 * announces.
 */
public class AddDeviceMatcher {

    @Inject
    MasterApp masterApp;

    @Inject
    UserIdProvider userIdProvider;

    @Inject
    DevicesApi devicesApi;

    public AddDeviceMatcher(Context context) {
        Authy.getDiComponent(context).inject(this);
    }

    /**
     * Call it off the main thread.
     */
    public AddDeviceRequest getPendingRequest() throws Exception {
        return ResponseTransformationKt.getResponse(devicesApi.getAddDeviceRequestInfo(userIdProvider.getId(), masterApp.getId()));
    }
}
