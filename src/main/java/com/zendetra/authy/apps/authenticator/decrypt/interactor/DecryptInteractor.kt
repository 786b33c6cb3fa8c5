/*
 * Decrypts stored authenticator apps with the backups password on the main dispatcher and reports
 * the outcome through output, which is dropped silently when null. A password failing
 * PasswordValidator yields invalidPassword, and one that decrypts nothing yields wrongPassword;
 * otherwise the password is saved, backups are enabled and backup key enrollment is turned on.
 */
package com.zendetra.authy.apps.authenticator.decrypt.interactor

import com.zendetra.authy.apps.authenticator.repository.AuthenticatorAppsRepositoryContract
import com.zendetra.authy.extensions.launch
import com.zendetra.authy.models.BackupManager
import com.zendetra.authy.util.BackupKeyEnrollment
import com.zendetra.authy.util.PasswordValidator

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.CoroutineDispatcher

class DecryptInteractor @Inject constructor(
    private val repository: AuthenticatorAppsRepositoryContract,
    private val backupManager: BackupManager,
    private val backupKeyEnrollment: BackupKeyEnrollment,
    @Named("main") private val mainDispatcher: CoroutineDispatcher
) : DecryptInteractorContract {

    override var output: DecryptInteractorContract.Output? = null

    override fun decryptApps(password: String) {
        mainDispatcher.launch {
            if (!PasswordValidator.isBackupsPasswordValid(password)) {
                output?.invalidPassword()
                return@launch
            }

            val appsBeforeDecrypt = repository.apps()
            val alreadyDecryptedApps = repository.decryptedApps()

            // Nothing is left encrypted, so success is reported without touching the password or
            // backup settings.
            if (appsBeforeDecrypt.size == alreadyDecryptedApps.size) {
                output?.decryptedApps()
                return@launch
            }

            val decrypted = repository.decryptApps(password)
            if (decrypted == 0) {
                output?.wrongPassword()
                return@launch
            }

            backupManager.setPassword(password)
            backupManager.setEnabled(true)

            backupManager.changeBackupKeyEnrollment(true)

            // Every app was decrypted in this call, so enrollment runs and success is reported
            // without a count.
            if (appsBeforeDecrypt.size == decrypted) {
                backupKeyEnrollment.enroll()
                output?.decryptedApps()
                return@launch
            }

            // Partial success, for example 5 apps with 2 already decrypted and 3 decrypted now:
            // the 2 are encrypted again and uploaded, and output receives 3.
            if (alreadyDecryptedApps.isEmpty()) {
                backupKeyEnrollment.enroll()
            } else {
                // Encrypt the already-decrypted apps again and upload them
                repository.encryptApps(alreadyDecryptedApps)
                repository.uploadApps()
            }

            output?.decryptedApps(decrypted)
        }
    }
}
