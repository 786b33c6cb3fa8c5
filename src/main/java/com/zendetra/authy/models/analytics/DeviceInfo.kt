package com.zendetra.authy.models.analytics

/**
 * The install's id and the id of the current app session, for analytics events.
 */
data class DeviceInfo(val uuid: String, val sessionId: String)
