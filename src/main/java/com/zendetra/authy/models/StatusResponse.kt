package com.zendetra.authy.models

/**
 * The state of a device registration request ("pending", "approved" or "denied"); once approved
 * it carries the pin that completes the registration.
 */
data class StatusResponse(
    val status: String = "pending",
    val pin: String? = null
)
