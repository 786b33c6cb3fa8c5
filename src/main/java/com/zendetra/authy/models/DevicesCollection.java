package com.zendetra.authy.models;

import android.content.Context;

import com.zendetra.authy.Authy;
import com.zendetra.authy.api.ResponseTransformationKt;
import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.models.data.DeviceListResponse;
import com.zendetra.authy.models.events.DataEvent;
import com.zendetra.authy.storage.DevicesStorage;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * The devices of this device's account, as last fetched from the server.
 */
public class DevicesCollection {
    @Inject DevicesApi devicesApi;
    @Inject UserIdProvider userIdProvider;
    @Inject DeviceIdProvider deviceIdProvider;
    @Inject DevicesStorage devicesStorage;
    @Inject Bus eventBus;

    public DevicesCollection(Context context) {
        Authy.getDiComponent(context).inject(this);
    }

    /**
     * The stored list, or null before the first sync.
     */
    public DeviceListResponse getDevices() {
        return devicesStorage.load();
    }

    /**
     * Fetches the list, stores it and posts a DevicesUpdatedEvent. Call it off the main thread.
     */
    public DeviceListResponse sync() throws Exception {
        DeviceListResponse devices = ResponseTransformationKt.getResponse(devicesApi.getDevicesListSync(userIdProvider.getId()));
        devicesStorage.save(devices);
        eventBus.post(new DevicesUpdatedEvent(devices));
        return devices;
    }

    public String getCurrentDeviceId() {
        return deviceIdProvider.getDeviceId();
    }

    public static class DevicesUpdatedEvent extends DataEvent<DeviceListResponse> {
        public DevicesUpdatedEvent(DeviceListResponse data) {
            super(data);
        }
    }
}
