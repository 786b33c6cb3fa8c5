package com.zendetra.authy.models;

/**
 * The server's id of this device.
 */
public interface DeviceIdProvider {
    String getDeviceId();
}
