/*
 * Checks Base32 seed decoding and validation, the eight-character rule for backups passwords, and
 * the format of the registration hash.
 */
package com.zendetra.authy.util

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class UtilRulesTest {
    @Test
    fun decodesBase32SeedsAndRefusesBadInput() {
        val expected = "Hello!".toByteArray() + byteArrayOf(0xDE.toByte(), 0xAD.toByte(), 0xBE.toByte(), 0xEF.toByte())
        assertArrayEquals(expected, Base32String.decode("JBSWY3DPEHPK3PXP"))
        // Lower case, spaces and hyphens are accepted and ignored when decoding.
        assertArrayEquals(expected, Base32String.decode("jbsw y3dp-ehpk 3pxp"))
        // Trailing = padding is allowed; MY====== decodes to the single byte of f.
        assertArrayEquals("f".toByteArray(), Base32String.decode("MY======"))
        assertTrue(Base32String.isValid("JBSWY3DP", 3))
        assertFalse(Base32String.isValid("JBSWY3D1", 3))
        // MZXQ uses only Base32 letters yet is refused, so isValid checks more than the alphabet.
        assertFalse(Base32String.isValid("MZXQ", 3))
        // An = inside the seed must throw DecodingException; padding is accepted only at the end.
        try {
            Base32String.decode("JBSW=Y3DP")
            throw AssertionError("decoded a '=' inside the seed")
        } catch (expectedError: Base32String.DecodingException) {
        }
    }

    @Test
    fun backupsPasswordNeedsEightCharacters() {
        assertTrue(PasswordValidator.isBackupsPasswordValid("abcdefgh"))
        assertFalse(PasswordValidator.isBackupsPasswordValid("abcdefg"))
        // Eight spaces are refused, so blank input does not count toward the length.
        assertFalse(PasswordValidator.isBackupsPasswordValid("        "))
        assertFalse(PasswordValidator.isBackupsPasswordValid(null))
    }

    @Test
    fun registrationHashIsLowerCaseHexSha256() {
        // The known SHA-256 digest of abc, written as 64 lower-case hex digits.
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", CryptoHelper.generateSHA256("abc"))
    }
}
