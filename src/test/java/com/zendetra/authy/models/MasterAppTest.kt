/*
 * Checks that MasterApp's device id and seed persist encrypted in shared preferences. The first
 * test creates them through the factory, then reloads them with a newly built key manager, as a
 * restart would. The second stores values under a BASIC key manager and runs the factory's
 * migration twice, showing that a run that can't read every value finishes on the next.
 */
package com.zendetra.authy.models

import android.content.Context
import com.zendetra.commonandroid.internal.crypto.storage.EncryptedStorage
import com.zendetra.commonandroid.internal.crypto.storage.KeyPairManager
import com.zendetra.commonandroid.internal.crypto.storage.SecretKeyManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MasterAppTest {
    @Test
    fun deviceIdAndSeedSurviveARestartEncrypted() {
        val context = RuntimeEnvironment.getApplication()
        val prefs = context.getSharedPreferences("com.zendetra.authy.secret_key", Context.MODE_PRIVATE)
        // Creates the app data with id 42 and the seed, storing both.
        MasterApp.getInstance(AuthyDataProvider.Factory().create(MasterApp.APP_DATA_NAME, 42, "0123456789abcdef"))

        // A restart builds the storage and its key manager anew over what the first run left.
        val keys = SecretKeyManager.Builder().build(context, KeyPairManager.Builder.create(context))
        val restarted = MasterApp(AuthyDataProvider.load(MasterApp.APP_DATA_NAME, EncryptedStorage(prefs), keys))

        assertEquals("42", restarted.id)
        assertEquals("0123456789abcdef", restarted.secretKey)
        // No stored value holds the seed as plain text.
        assertFalse(prefs.all.values.any { it.toString().contains("0123456789abcdef") })
    }

    @Test
    fun anUpgradesKeyMigrationStoppedMidwayFinishesOnItsNextRun() {
        val context = RuntimeEnvironment.getApplication()
        val prefs = context.getSharedPreferences("com.zendetra.authy.secret_key", Context.MODE_PRIVATE)
        val storage = EncryptedStorage(prefs)
        val pairs = KeyPairManager.Builder.create(context)
        val old = SecretKeyManager.Builder().setStorageType(SecretKeyManager.StorageType.BASIC).build(context, pairs)
        // As stored before the upgrade, with one value that can't be read on the first run.
        storage.putString(old.secretKey, "id", "42")
        prefs.edit().putString("seed", "unreadable").commit()
        val factory = AuthyDataProvider.Factory()
        // The first run meets the unreadable seed; the seed is then stored under the old key and
        // the second run is expected to finish.
        factory.migrateIfNeeded()
        storage.putString(old.secretKey, "seed", "0123456789abcdef")
        factory.migrateIfNeeded()

        val keys = SecretKeyManager.Builder().build(context, pairs)
        // Both values read back under the default key manager built after the migration.
        assertEquals(listOf("42", "0123456789abcdef"), listOf("id", "seed").map { storage.getString(keys.secretKey, it) })
        // The old key is no longer stored once the migration has finished.
        assertFalse(old.isSecretKeyStored)
    }
}
