/*
 * Checks that generatePublicKey gives the same key for the same password, salt and iteration
 * count, and a different key when either the salt or the password changes.
 */
package com.zendetra.authy.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackupKeyDerivationTest {
    @Test
    fun samePasswordAndSaltGiveTheSameKey() {
        val salt = CryptographyHelper.generateRandomSalt()
        val key = CryptographyHelper.generatePublicKey("correct horse", salt, 500000)

        assertNotNull(key)
        assertEquals(key, CryptographyHelper.generatePublicKey("correct horse", salt, 500000))
        // A fresh random salt with the same password must give another key.
        assertNotEquals(key, CryptographyHelper.generatePublicKey("correct horse", CryptographyHelper.generateRandomSalt(), 500000))
        assertNotEquals(key, CryptographyHelper.generatePublicKey("wrong horse", salt, 500000))
    }
}
