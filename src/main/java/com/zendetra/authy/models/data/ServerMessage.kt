package com.zendetra.authy.models.data

/**
 * A plain message from the server; error bodies come in this form too.
 */
data class ServerMessage(val message: String? = null)
