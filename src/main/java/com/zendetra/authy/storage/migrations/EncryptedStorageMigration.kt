package com.zendetra.authy.storage.migrations

import android.content.Context
import android.os.Build
import android.text.TextUtils

import com.zendetra.authy.Authy
import com.zendetra.authy.models.analytics.AnalyticsController
import com.zendetra.authy.models.analytics.events.EncryptedStorageEvent
import com.zendetra.authy.models.analytics.events.EventFactory
import com.zendetra.authy.models.analytics.events.EventType
import com.zendetra.authy.storage.BaseApiLevelStorage
import com.zendetra.authy.util.Log
import com.zendetra.commonandroid.external.TwilioException
import com.zendetra.commonandroid.internal.crypto.storage.EncryptedStorage
import com.zendetra.commonandroid.internal.crypto.storage.KeyPairManager
import com.zendetra.commonandroid.internal.crypto.storage.SecretKeyManager

/**
 * Re-encrypts every stored value from the BASIC-stored secret key to a KEYSTORE-stored one.
 */
class EncryptedStorageMigration(private val baseApiLevelStorage: BaseApiLevelStorage,
                                private val encryptedStorage: EncryptedStorage,
                                private val keyPairManager: KeyPairManager,
                                private val analyticsController: AnalyticsController) {

    /**
     * True only when the recorded base level is below M (23) and the current level is M or later,
     * e.g. base 22 and current 26. An unrecorded base of -1 also counts as below M.
     */
    fun isMigrationAvailable(): Boolean {
        val baseApiLevel = baseApiLevelStorage.baseApiLevel
        val currentApiLevel = Build.VERSION.SDK_INT
        return baseApiLevel < currentApiLevel && baseApiLevel < Build.VERSION_CODES.M
                && currentApiLevel >= Build.VERSION_CODES.M
    }

    fun performMigration() {
        /*
         * Build an instance of SecretKeyManager with the new storage type (KEYSTORE)
         */
        val secretKeyManager = SecretKeyManager.Builder()
                .setStorageType(SecretKeyManager.StorageType.KEYSTORE)
                .build(Authy.getAppContext(), keyPairManager)

        /*
         * Build an instance of SecretKeyManager with the old storage type (BASIC)
         * If a secret key is not already stored in storage, we do not have anything to migrate.
         * It is cleared only once every value is re-saved. Beside a new key that an earlier run
         * made, it is worked on again only when that run stopped on a value it could not read
         */
        val secretKeyManagerOld = SecretKeyManager.Builder()
                .setStorageType(SecretKeyManager.StorageType.BASIC)
                .build(Authy.getAppContext(), keyPairManager)
        val migrationPreferences = Authy.getAppContext().getSharedPreferences(MIGRATION_PREFS, Context.MODE_PRIVATE)
        if (!secretKeyManagerOld.isSecretKeyStored() || secretKeyManager.isSecretKeyStored()
                && !migrationPreferences.getBoolean(STOPPED_ON_UNREADABLE_VALUE_KEY, false)) {
            return
        }

        /*
         * Loop through stored values and re-save them with the new SecretKey
         */
        val keys = encryptedStorage.keySet()
        try {
            sendOsMigrationStartedEvent()
            val oldSecretKey = secretKeyManagerOld.getSecretKey()
            val newSecretKey = secretKeyManager.getSecretKey()
            for (key in keys) {
                // A value that an earlier, stopped run re-saved is read with the new key.
                val value = try {
                    encryptedStorage.getString(oldSecretKey, key)
                } catch (e: TwilioException) {
                    encryptedStorage.getString(newSecretKey, key)
                }
                // Empty or null values are not copied under the new key.
                if (!TextUtils.isEmpty(value)) {
                    encryptedStorage.putString(newSecretKey, key, value)
                }
            }
            // The old key is cleared only after every value is re-saved. A TwilioException earlier
            // in the loop leaves it stored, and the next run goes on.
            secretKeyManagerOld.clearSecretKey()
            sendOsMigrationSucceededEvent()
        } catch (e: TwilioException) {
            migrationPreferences.edit().putBoolean(STOPPED_ON_UNREADABLE_VALUE_KEY, true).apply()
            sendOsMigrationFailedEvent(e)
            Log.d("Unable to migrate encrypted storage")
        }
    }

    private fun sendOsMigrationStartedEvent() {
        // The cast throws ClassCastException if the factory returns another event type.
        val encryptedStorageEvent = EventFactory
                .createEvent(EventType.ENCRYPTED_STORAGE_OS_MIGRATION_STARTED) as EncryptedStorageEvent
        analyticsController.sendEncryptedStorageEvent(encryptedStorageEvent)
    }

    private fun sendOsMigrationSucceededEvent() {
        val encryptedStorageEvent = EventFactory
                .createEvent(EventType.ENCRYPTED_STORAGE_OS_MIGRATION_SUCCEEDED) as EncryptedStorageEvent
        analyticsController.sendEncryptedStorageEvent(encryptedStorageEvent)
    }

    private fun sendOsMigrationFailedEvent(exception: TwilioException) {
        val encryptedStorageEvent = EventFactory
                .createEvent(EventType.ENCRYPTED_STORAGE_OS_MIGRATION_FAILED) as EncryptedStorageEvent
        // The full stack trace is sent as text with the failure event.
        encryptedStorageEvent.stackTrace = android.util.Log.getStackTraceString(exception)
        analyticsController.sendEncryptedStorageEvent(encryptedStorageEvent)
    }

    companion object {
        private const val MIGRATION_PREFS = "com.zendetra.authy.storage.migrations.encrypted_storage"
        private const val STOPPED_ON_UNREADABLE_VALUE_KEY = "stopped_on_unreadable_value"
    }
}
