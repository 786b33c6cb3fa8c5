/*
 * Checks that tokens survive a save and a reload into a fresh collection, and that the reloaded
 * order follows TokensPositionStorage. It also checks that an encrypted seed decrypts only with
 * the right backups password. Each collection comes from ModelsModule, built with its lock manager
 * as the module provides it.
 */
package com.zendetra.authy.models.tokens

import android.content.Context
import com.zendetra.authy.di.modules.ModelsModule
import com.zendetra.authy.models.AuthenticatorToken
import com.zendetra.authy.models.exceptions.CryptoException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TokensCollectionTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * A new instance on each call, so loadSync must read back what an earlier instance saved.
     */
    private fun newCollection(): TokensCollection =
        ModelsModule().let { it.providesTokensCollection(context, it.providesLockManager(context)) }

    private fun token(name: String) = AuthenticatorToken.Builder(context)
        .setId(name).setName(name).setDecryptedSeed("JBSWY3DPEHPK3PXP").setDigits(6).build()

    @Test
    fun addedTokenIsThereAfterLoadSyncOfANewCollection() {
        val token = token("alice")
        newCollection().apply { add(token); save() }

        val found = newCollection().apply { loadSync() }.findByLocalId(token.localId) as AuthenticatorToken
        assertEquals("alice", found.name)
        assertEquals(token.otp, found.otp)
    }

    @Test
    fun orderSurvivesReload() {
        val tokens = listOf(token("a"), token("b"), token("c"))
        newCollection().apply { tokens.forEach { add(it) }; save() }
        // Positions are written after the save in the order c, a, b, which the reload must follow.
        TokensPositionStorage(context).save(listOf(tokens[2], tokens[0], tokens[1]))

        assertEquals(listOf("c", "a", "b"), newCollection().apply { loadSync() }.authenticatorTokens.map { it.name })
    }

    @Test
    fun wrongBackupsPasswordIsRefused() {
        val token = token("alice").apply { encrypt("backups password") }
        // Built from only the first token's encrypted secret and salt, so its seed must be
        // decrypted before it can give a code.
        val restored = AuthenticatorToken.Builder(context).setId("alice").setEncryptedSeed(token.encryptedSecret, token.salt).build()

        // A wrong password throws CryptoException and leaves the token still encrypted; the right
        // one then yields the same code as the original.
        assertThrows(CryptoException::class.java) { restored.decrypt("another password") }
        assertTrue(restored.isEncrypted)
        restored.decrypt("backups password")
        assertEquals(token.otp, restored.otp)
    }
}
