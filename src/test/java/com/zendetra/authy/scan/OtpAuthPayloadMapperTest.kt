/*
 * Checks that the mapper turns an otpauth URI into a payload of secret, digits, issuer and label.
 * A wrong scheme, a missing secret, or a secret that is not Base32 must each be refused with their
 * own error code.
 */
package com.zendetra.authy.scan

import android.net.Uri
import com.zendetra.authy.scan.entity.OtpAuthPayload
import com.zendetra.authy.scan.entity.mapper.OtpAuthPayloadMapper
import com.zendetra.authy.scan.errors.OtpAuthUriError
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OtpAuthPayloadMapperTest {
    private val mapper = OtpAuthPayloadMapper()

    @Test
    fun mapsAnOtpauthUri() {
        val payload = mapper.fromUri(Uri.parse("otpauth://totp/Example:alice?secret=JBFHX9CSUMMI2IFV&issuer=Example&digits=8"))
        // The label keeps its issuer prefix, Example:alice, while issuer is taken from the query.
        assertEquals(OtpAuthPayload("JBFHX9CSUMMI2IFV", 8, "Example", "Example:alice"), payload)
    }

    @Test
    fun refusesBadUris() {
        assertEquals(OtpAuthUriError.otpUriInvalidScheme, errorOf("http://totp/Example:alice?secret=JBSWY3DP"))
        assertEquals(OtpAuthUriError.otpUriInvalidSeed, errorOf("otpauth://totp/Example:alice?issuer=Example"))
        // The digit 1 is not in the Base32 alphabet, so this secret fails to decode.
        assertEquals(OtpAuthUriError.otpUriDecodeError, errorOf("otpauth://totp/Example:alice?secret=JBSW1Y3DP"))
    }

    /**
     * Returns the thrown OtpAuthUriError's code, or "no error" if mapping succeeds, so a missing
     * refusal fails the comparison instead of passing silently.
     */
    private fun errorOf(uri: String): String = try {
        mapper.fromUri(Uri.parse(uri))
        "no error"
    } catch (e: OtpAuthUriError) {
        e.errorCode
    }
}
