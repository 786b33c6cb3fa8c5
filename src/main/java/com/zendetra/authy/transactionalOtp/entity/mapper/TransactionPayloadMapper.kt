/*
 * Turns a scanned string into a TransactionPayload. The public transactionPayload rejects empty
 * input, loads the string into the injected UriParser and branches on its scheme. Only "txotp"
 * goes on to the private overload, which walks the raw query parameters into a message, a details
 * map and a hidden-details map. The parser is stateful, so init must run before scheme and
 * rawQueryParameters are read. Every failure leaves as TransactionPayloadMapperException, and any
 * other exception raised while parsing is rewrapped as invalidURL.
 */
package com.zendetra.authy.transactionalOtp.entity.mapper

import com.zendetra.authy.transactionalOtp.entity.TransactionPayload
import com.zendetra.authy.util.UriParser
import java.util.regex.Pattern
import javax.inject.Inject

class TransactionPayloadMapper @Inject constructor(
    private val uriParser: UriParser<String>
) {

    /**
     * Because matches() is used on the whole key, "details[amount]" matches this pattern but
     * "hidden_details[amount]" does not, so the two branches never compete and their order is
     * free.
     */
    private val detailsPattern = Pattern.compile("details\\[(.*?)]")
    private val hiddenDetailsPattern = Pattern.compile("hidden_details\\[(.*?)]")

    @Throws(TransactionPayloadMapperException::class)
    fun transactionPayload(data: String): TransactionPayload {
        if (data.isEmpty()) {
            throw TransactionPayloadMapperException(TransactionPayloadMapperException.invalidURL)
        }

        try {
            // Re-initialises the shared parser for this call, so scheme below reflects this data
            // and not a previous scan.
            uriParser.init(data)
            return when (uriParser.scheme) {
                "otpauth" -> throw TransactionPayloadMapperException(TransactionPayloadMapperException.gaSchemeNotSupported)
                "txotp" -> transactionPayload(uriParser)
                else -> throw TransactionPayloadMapperException(TransactionPayloadMapperException.invalidScheme)
            }
        } catch (e: TransactionPayloadMapperException) {
            // Rethrown as-is so the specific codes thrown above and by the private overload are
            // not flattened into invalidURL by the general catch that follows.
            throw e
        } catch (e: Exception) {
            throw TransactionPayloadMapperException(TransactionPayloadMapperException.invalidURL)
        }
    }

    private fun transactionPayload(uriParser: UriParser<String>): TransactionPayload {
        var message: String? = null
        val details = mutableMapOf<String, String>()
        val hiddenDetails = mutableMapOf<String, String>()
        // A null query leaves both maps empty and message null. Keys matching neither pattern are
        // ignored.
        uriParser.rawQueryParameters?.forEach {
            when {
                it.key == "message" -> {
                    message = it.value
                }
                detailsPattern.matcher(it.key).matches() -> {
                    // For "details[amount]=10" the name is "amount", so details["amount"] = "10".
                    // "details[]=10" or an empty value rejects the whole payload. A repeated name
                    // keeps the last value seen.
                    loadKeyFromQueryName(it.key, detailsPattern)?.let { name ->
                        if (name.isEmpty() || it.value.isEmpty()) {
                            throw TransactionPayloadMapperException(TransactionPayloadMapperException.invalidURL)
                        } else {
                            details[name] = it.value
                        }
                    }
                }
                hiddenDetailsPattern.matcher(it.key).matches() -> {
                    loadKeyFromQueryName(it.key, hiddenDetailsPattern)?.let { name ->
                        if (name.isEmpty() || it.value.isEmpty()) {
                            throw TransactionPayloadMapperException(TransactionPayloadMapperException.invalidURL)
                        } else {
                            hiddenDetails[name] = it.value
                        }
                    }
                }
            }
        }
        // A missing message (null) is accepted, but a message parameter that is present with an
        // empty value is rejected.
        if (message?.isEmpty() == true) {
            throw TransactionPayloadMapperException(TransactionPayloadMapperException.invalidURL)
        }
        return TransactionPayload(
            message,
            details,
            hiddenDetails
        )
    }

    /**
     * Uses a fresh matcher's find() to pull group 1, the text inside the brackets. Callers have
     * already checked matches(), so the null branch is not reached from them.
     */
    private fun loadKeyFromQueryName(queryName: String, pattern: Pattern): String? {
        return pattern.matcher(queryName).let {
            if (it.find()) {
                it.group(1)
            } else
                null
        }
    }
}
