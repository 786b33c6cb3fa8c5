package com.zendetra.authy.models.events;

import com.zendetra.authy.models.data.sync.AddDeviceRequest;

/**
 * Another device asks to be added to the account; the data is the request the server sent.
 */
public class NewDeviceRequest extends DataEvent<AddDeviceRequest> {

    public NewDeviceRequest(AddDeviceRequest request) {
        super(request);
    }
}
