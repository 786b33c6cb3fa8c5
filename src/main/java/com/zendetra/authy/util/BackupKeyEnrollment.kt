/*
 * Derives a backup public key from the backup password and a fresh salt, uploads it, then clears
 * the pending-enrollment flag. enroll does nothing unless a password is set and enrollment is
 * still needed, and the work is launched on the background dispatcher.
 */
package com.zendetra.authy.util

import android.util.Base64

import com.zendetra.authy.api.apis.AccountApi
import com.zendetra.authy.api.executeCall
import com.zendetra.authy.extensions.launch
import com.zendetra.authy.models.BackupManager
import com.zendetra.authy.models.UserIdProvider

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.CoroutineDispatcher

class BackupKeyEnrollment @Inject constructor(
    private val cryptography: Cryptography,
    @Named("background") private val backgroundDispatcher: CoroutineDispatcher,
    private val backupManager: BackupManager,
    private val userIdProvider: UserIdProvider,
    private val accountApi: AccountApi
) {

    fun enroll() {
        if (backupManager.isPasswordSet() && backupManager.needsBackupKeyEnrollment()) {
            backgroundDispatcher.launch {
                val salt = cryptography.generateRandomSalt()
                val enrollmentKey = cryptography.generatePublicKey(
                    password = backupManager.getPassword(),
                    salt = salt,
                    iterations = 500000
                )

                try {
                    // A null key skips the upload and leaves the flag set, so a later enroll call
                    // tries again.
                    if (enrollmentKey != null) {
                        // The 32-character salt's bytes are sent Base64-encoded, with trim
                        // dropping the trailing newline that DEFAULT adds.
                        val encodedSalt =
                            Base64.encodeToString(salt.toByteArray(), Base64.DEFAULT).trim()
                        // The uploaded iteration count repeats the 500000 used for derivation, so
                        // the two must change together.
                        executeCall(
                            accountApi.uploadBackupKey(
                                userIdProvider.getId(),
                                enrollmentKey,
                                encodedSalt,
                                500000
                            )
                        )

                        // Reached only if executeCall returns without throwing; otherwise the
                        // catch logs the exception and the flag stays set.
                        backupManager.changeBackupKeyEnrollment(false)
                    }
                } catch (e: Exception) {
                    Log.logException(e)
                }
            }
        }
    }
}
