package com.zendetra.authy.models.otp

import org.junit.Assert.assertEquals
import org.junit.Test

class OtpTest {
    @Test
    fun authenticatorCodeIsRfc6238() {
        // RFC 6238 appendix B, SHA-1: the key "12345678901234567890" at 59 s gives 94287082
        assertEquals("94287082", OtpProv(30).getOtp("GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ", 8, 59_000))
    }

    @Test
    fun appTokenCodeIsTheOneTheServerComputes() {
        // HMAC-SHA256(seed's UTF-8, 170000000 as 8 bytes big-endian), truncated to 7 digits
        assertEquals("5288530", OtpGenerator().generateOTP("a1b2c3d4e5f60718293a4b5c6d7e8f90", 170_000_000, 7))
    }
}
