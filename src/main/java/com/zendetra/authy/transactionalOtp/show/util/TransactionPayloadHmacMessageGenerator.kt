/*
 * Builds the message string for an HMAC from a transaction payload: details and hiddenDetails are
 * each sorted by key and joined as key=value pairs with "&", and then the two sections and the
 * message are joined with "||".
 */
package com.zendetra.authy.transactionalOtp.show.util

import com.zendetra.authy.transactionalOtp.entity.TransactionPayload

import javax.inject.Inject

class TransactionPayloadHmacMessageGenerator @Inject constructor() {

    fun generate(transactionPayload: TransactionPayload) : String {
        val detailsSection = transactionPayload.details.toSortedMap(
            compareBy<String> { it }
        ).toList().joinToString(
            separator = "&",
            transform = { (key, value) -> "$key=$value" }
        )
        val hiddenDetailsSection = transactionPayload.hiddenDetails?.toSortedMap(
            compareBy<String> { it }
        )?.toList()?.joinToString(
            separator = "&",
            transform = { (key, value) -> "$key=$value" }
        ) ?: ""
        val messageSection = transactionPayload.message ?: ""
        // For details {b=2, a=1}, no hidden details and the message "hi", the result is
        // "a=1&b=2||||hi".
        return "$detailsSection||$hiddenDetailsSection||$messageSection"
    }
}
