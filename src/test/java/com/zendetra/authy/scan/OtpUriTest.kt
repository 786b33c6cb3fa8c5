/*
 * Checks how OtpUri reads an otpauth URI's type, label and digit count.
 */
package com.zendetra.authy.scan

import android.net.Uri
import com.zendetra.authy.scan.entity.mapper.OtpUri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OtpUriTest {
    @Test
    fun readsTheOtpauthParts() {
        val uri = OtpUri(Uri.parse("otpauth://totp/Example:alice?secret=JBFHX9CSUMMI2IFV&issuer=Example&digits=8"))
        assertEquals(OtpUri.OtpType.totp, uri.type)
        assertEquals("Example:alice", uri.label)
        assertEquals(8, uri.otpDigits)
        // The type is matched case-sensitively: TOTP in upper case gives no type at all.
        assertNull(OtpUri(Uri.parse("otpauth://TOTP/x?secret=A")).type)
    }
}
