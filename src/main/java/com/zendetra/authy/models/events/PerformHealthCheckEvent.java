package com.zendetra.authy.models.events;

/**
 * The server asked for the seeds to be checked.
 */
public class PerformHealthCheckEvent {
}
