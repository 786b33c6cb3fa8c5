/*
 * Holds a push registration result: a success flag and message.
 */
package com.zendetra.authy.models.data

data class PushRegisterResponse(val success: Boolean, val message: String)
