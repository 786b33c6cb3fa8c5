/*
 * Holds a transaction's optional message with its shown details and optional hidden details.
 */
package com.zendetra.authy.transactionalOtp.entity

data class TransactionPayload(val message: String?, val details: Map<String, String>, val hiddenDetails: Map<String, String>?)
