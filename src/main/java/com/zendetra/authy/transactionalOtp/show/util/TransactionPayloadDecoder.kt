/*
 * Returns a new payload whose message and every key and value of details and hiddenDetails are
 * URL-decoded as UTF-8. Any single string that fails to decode is kept exactly as it was, and a
 * null message or null hiddenDetails stays null.
 */
package com.zendetra.authy.transactionalOtp.show.util

import com.zendetra.authy.transactionalOtp.entity.TransactionPayload

import java.net.URLDecoder

import javax.inject.Inject

class TransactionPayloadDecoder @Inject constructor() {

    fun decode(transactionPayload: TransactionPayload) : TransactionPayload {
        // URL decoding also turns plus signs into spaces, so "a%20b+c" becomes "a b c".
        val message = transactionPayload.message?.let {
            try {
                URLDecoder.decode(it, "UTF-8")
            } catch (e: Exception) {
                it
            }
        }
        // Keys are decoded before values, so if two keys decode to the same string, mapKeys keeps
        // only the later entry's value.
        val details = transactionPayload.details
            .mapKeys { (key, value) ->
                try {
                    URLDecoder.decode(key, "UTF-8")
                } catch (e: Exception) {
                    key
                }
            }
            .mapValues { (key, value) ->
            try {
                URLDecoder.decode(value, "UTF-8")
            } catch (e: Exception) {
                value
            }
        }
        val hiddenDetails = transactionPayload.hiddenDetails?.mapKeys { (key, value) ->
            try {
                URLDecoder.decode(key, "UTF-8")
            } catch (e: Exception) {
                key
            }
        }?.mapValues { (key, value) ->
            try {
                URLDecoder.decode(value, "UTF-8")
            } catch (e: Exception) {
                value
            }
        }

        return TransactionPayload(
            message = message,
            details = details,
            hiddenDetails = hiddenDetails
        )
    }
}
