package com.zendetra.authy.models.events;

/**
 * Holds the event that tells the screens this device was deleted from the account.
 */
public class DeviceDeletedDialog {

    public static class DeviceDeletedEvent {
    }
}
