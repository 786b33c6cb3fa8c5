/*
 * Base activity for PIN entry. It connects a PIN view supplied by the subclass to the lock
 * manager, checks each entered PIN and shows errors for a ban or a lost connection. When the PIN
 * is locked after failed attempts, typing queues a time sync through TimeSyncService and shows a
 * progress dialog until onTimeSyncSuccessful or onTimeSyncFailed runs. A sync is also queued on
 * creation if the subclass allows it. The activity stays registered on the Otto bus only between
 * onStart and onStop.
 */
package com.zendetra.authy.activities

import android.content.Intent
import android.os.Bundle

import com.zendetra.authy.R
import com.zendetra.authy.lock.LockManager
import com.zendetra.authy.models.fingerprint.FingerprintHelper
import com.zendetra.authy.services.TimeSyncService
import com.zendetra.authy.storage.AppSettingsStorage
import com.zendetra.authy.ui.InputPinView
import com.zendetra.authy.ui.dialogs.ProgressDialogFragment
import com.zendetra.authy.util.Logger
import com.squareup.otto.Bus

import javax.inject.Inject

abstract class PinParentActivity : BaseActivity(), InputPinView.OnPinEntered {

    @Inject
    lateinit var lockManager: LockManager

    @Inject
    lateinit var appSettingsStorage: AppSettingsStorage

    @Inject
    lateinit var bus: Bus

    @Inject
    lateinit var fingerprintHelper: FingerprintHelper

    open lateinit var inputPinView: InputPinView

    /**
     * Set after a successful sync, so later keystrokes while locked queue no more syncs. A failed
     * sync clears it, so the next keystroke tries again.
     */
    private var alreadySynced = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        performSyncTask()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // The view is fetched here, after the subclass's onCreate, so getPinView can return a view
        // set up there. inputPinView is not initialized before this point.
        inputPinView = getPinView()
        inputPinView.setOnPinEntered(this)
        inputPinView.setPinLength(lockManager.pinLength)
    }

    override fun onStart() {
        super.onStart()
        bus.register(this)
    }

    override fun onStop() {
        bus.unregister(this)
        super.onStop()
    }

    private fun progressDialogVisibility(visible: Boolean) {
        if (visible) {
            ProgressDialogFragment.show(supportFragmentManager)
        } else {
            ProgressDialogFragment.dismiss(supportFragmentManager)
        }
    }

    override fun validatePin(pin: String): Boolean {
        return verifyPin(pin)
    }

    override fun enteredASinglePinCharacter() {
        // A keystroke starts a sync only while the PIN is locked by failed attempts and no sync
        // has succeeded yet. The dialog is shown before the sync is queued so the sync callbacks
        // can dismiss it.
        if (lockManager.isProtectionPinLockedByFailedAttempts) {
            if (!alreadySynced) {
                progressDialogVisibility(true)
                performSyncTask()
            }
        }
    }

    fun onTimeSyncSuccessful() {
        progressDialogVisibility(false)
        alreadySynced = true
    }

    fun onTimeSyncFailed() {
        progressDialogVisibility(false)
        alreadySynced = false
    }

    private fun performSyncTask() {
        if (canRunSyncTask()) TimeSyncService.enqueueWork(this, Intent())
    }

    abstract fun canRunSyncTask(): Boolean

    abstract fun getPinView(): InputPinView

    open fun verifyPin(pin: String): Boolean {
        // Ban and connectivity checks come first. Their error text stays on screen and the PIN is
        // never compared.
        if (isDisallowedToEnterPin()) return false

        return if (lockManager.verifyPin(pin)) {
            Logger.log("Successful attempt to unlock screen...")
            inputPinView.showError("")
            true
        } else {
            Logger.log("Failed attempt to unlock screen...")
            inputPinView.showError(getString(R.string.unlock_app_msg_pin_did_not_match))
            false
        }
    }

    override fun isDisallowedToEnterPin(): Boolean {
        // The connectivity lock is checked before the ban, so when both hold only the network
        // error is shown.
        if (lockManager.isProtectionPinLockedFromLackOfConnection) {
            inputPinView.showError(getString(R.string.dialog_network_error_message))
            return true
        }
        if (lockManager.isBanned) {
            // The ban message is filled with the failed-attempt count and the remaining ban time.
            val msg = String.format(
                getString(R.string.unlock_app_msg_too_many_tries),
                lockManager.failedAttempts,
                lockManager.remainingTimeToGetUnbanned()
            )
            inputPinView.showError(msg)
            return true
        }
        // Clears any earlier error once neither block applies.
        inputPinView.showError("")
        return false
    }
}
