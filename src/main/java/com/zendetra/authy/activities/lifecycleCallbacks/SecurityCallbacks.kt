/*
 * Asks for a PIN on a fixed set of sensitive activities and turns off screen capture on every
 * started activity. needsPin runs at pre-create, create, pre-resume and resume. The pre- hooks
 * receive a non-null activity, while the others take a nullable one and are guarded. When the
 * started count is 1 after a start, the lock manager is asked to reset its unlock method if
 * needed.
 */
package com.zendetra.authy.activities.lifecycleCallbacks

import android.app.Activity
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.zendetra.authy.activities.ConfirmNewDeviceActivity
import com.zendetra.authy.activities.TokensActivity
import com.zendetra.authy.activities.hit.TransactionShowActivity
import com.zendetra.authy.activities.hit.TransactionsListActivity
import com.zendetra.authy.activities.settings.SettingsActivity
import com.zendetra.authy.apps.authenticator.add.view.AddAuthenticatorActivity
import com.zendetra.authy.apps.authenticator.add.view.EditAuthenticatorActivity
import com.zendetra.authy.apps.authenticator.decrypt.view.DecryptAccountsActivity
import com.zendetra.authy.extensions.disableScreenCapture
import com.zendetra.authy.lock.LockManager
import com.zendetra.authy.util.ActivityHelper

import javax.inject.Inject

import kotlin.reflect.KClass

class SecurityCallbacks @Inject constructor(
    private val lockManager: LockManager
) : ActivityLifecycleCallbacks() {

    /**
     * Matching is by exact runtime class, so a subclass of a listed activity is not protected
     * unless it is listed itself.
     */
    private val protectedActivities: List<KClass<out AppCompatActivity>> = listOf(
        TransactionShowActivity::class,
        TransactionsListActivity::class,
        ConfirmNewDeviceActivity::class,
        SettingsActivity::class,
        AddAuthenticatorActivity::class,
        EditAuthenticatorActivity::class,
        DecryptAccountsActivity::class,
        TokensActivity::class
    )

    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        needsPin(activity)
        super.onActivityPreCreated(activity, savedInstanceState)
    }

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
        activity?.let {
            needsPin(activity)
        }
        super.onActivityCreated(activity, savedInstanceState)
    }

    override fun onActivityStarted(activity: Activity?) {
        super.onActivityStarted(activity)
        // Screen capture is turned off on every activity, protected or not.
        activity?.disableScreenCapture()
        when (activeActivitiesCount) {
            // A count of 1 after the start means this is the only started activity, so the reset
            // runs when the app returns to the foreground.
            1 -> lockManager.resetUnlockMethodIfNeeded()
        }
    }

    override fun onActivityPreResumed(activity: Activity) {
        needsPin(activity)
        super.onActivityPreResumed(activity)
    }

    override fun onActivityResumed(activity: Activity?) {
        activity?.let {
            needsPin(activity)
        }
        super.onActivityResumed(activity)
    }

    /**
     * On each call the list is mapped to Java classes and compared with the activity's runtime
     * class. A null activity yields null, which is never in the list.
     */
    private fun isProtected(activity: Activity?): Boolean = activity?.javaClass in protectedActivities.map<KClass<out AppCompatActivity>, Class<out Activity>?> {
        it.java
    }

    private fun needsPin(activity: Activity) {
        if (isProtected(activity)) {
            ActivityHelper.askPinIfNeeded(activity, lockManager, false)
        }
    }
}
