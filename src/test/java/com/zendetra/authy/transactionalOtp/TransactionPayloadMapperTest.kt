/*
 * Checks that the mapper reads a txotp URI's message, details[...] and hidden_details[...]
 * parameters into a TransactionPayload.
 */
package com.zendetra.authy.transactionalOtp

import com.zendetra.authy.transactionalOtp.entity.TransactionPayload
import com.zendetra.authy.transactionalOtp.entity.mapper.TransactionPayloadMapper
import com.zendetra.authy.util.StringUriParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TransactionPayloadMapperTest {
    @Test
    fun mapsATxotpUriWithItsDetails() {
        val payload = TransactionPayloadMapper(StringUriParser())
            .transactionPayload("txotp://pay?message=Pay shop&details[amount]=10 EUR&hidden_details[ref]=42&other=x")
        // Bracketed keys lose their prefix, the unrecognised other=x is dropped, and spaces in
        // values are kept as written.
        assertEquals(TransactionPayload("Pay shop", mapOf("amount" to "10 EUR"), mapOf("ref" to "42")), payload)
    }
}
