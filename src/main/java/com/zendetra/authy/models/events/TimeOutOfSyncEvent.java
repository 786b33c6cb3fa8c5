package com.zendetra.authy.models.events;

/**
 * The device clock is off from the server's by a significant amount.
 */
public class TimeOutOfSyncEvent {
}
