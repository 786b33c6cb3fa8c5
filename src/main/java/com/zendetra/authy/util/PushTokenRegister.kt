/*
 * Registers the device's Firebase Cloud Messaging token with the backend, but only after it
 * confirms that Google Play Services is available. sendPushToken(activity) first checks Play
 * Services. If storage reports that an FCM migration is needed, it clears the stored preferences
 * and deletes the current token before fetching a new one; otherwise it fetches the token
 * directly. A fetched token is sent to devicesApi.registerPush only when it differs from the token
 * in storage. Storage is updated only after a successful response, so a failed registration is
 * attempted again on a later call.
 */
package com.zendetra.authy.util

import android.app.Activity
import android.text.TextUtils
import com.zendetra.authy.api.apis.DevicesApi
import com.zendetra.authy.api.callbacks.DefaultCallback
import com.zendetra.authy.models.DeviceIdProvider
import com.zendetra.authy.models.UserIdProvider
import com.zendetra.authy.models.data.PushRegisterResponse
import com.zendetra.authy.storage.PushTokenStorage
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import javax.inject.Inject

class PushTokenRegister @Inject constructor(
    private val deviceIdProvider: DeviceIdProvider,
    private val userIdProvider: UserIdProvider,
    private val storage: PushTokenStorage,
    private val devicesApi: DevicesApi,
    private val firebaseManager: FirebaseManager
) {

    fun sendPushToken(activity: Activity) {
        if (!checkPlayServices(activity)) return
        // Comparing with true means a null or false result takes the plain fetch path.
        if (storage.needsToMigrateToFCM() == true) {
            storage.clearPreferences()
            // The token is fetched only inside the deletion callback, so the request for a new
            // token follows the removal of the old one.
            firebaseManager.deleteToken { obtainFCMToken() }
        } else {
            obtainFCMToken()
        }
    }

    private fun obtainFCMToken() {
        firebaseManager.getToken { fcmToken ->
            if (hasPushTokenChanged(fcmToken)) {
                sendPushToken(fcmToken)
            }
        }
    }

    /**
     * TextUtils.equals handles nulls. A stored "abc" and a fetched "abc" give false, so no network
     * call is made; a null stored token makes any fetched token count as changed.
     */
    private fun hasPushTokenChanged(fcmToken: String) = !TextUtils.equals(fcmToken, storage.fcmToken)

    private fun sendPushToken(fcmToken: String) {
        val call = devicesApi.registerPush(
            fcmToken,
            "android",
            true,
            userIdProvider.id,
            deviceIdProvider.deviceId
        )

        call.enqueue(object : DefaultCallback<PushRegisterResponse>() {
            override fun onSuccess(response: PushRegisterResponse?) {
                // The token is stored only when the response reports success. A rejected or failed
                // registration leaves the old stored value in place, so the next sendPushToken
                // tries again.
                if (response != null && response.success) {
                    storage.setFcmToken(fcmToken)
                    Log.d("pushRegistered", response.message)
                }
            }

            override fun onFail(throwable: Throwable?) {
                // Failures are only logged, and nothing here retries.
                Log.d("pushRegistered", throwable?.message ?: "Unexpected error")
            }
        })
    }

    private fun checkPlayServices(activity: Activity): Boolean {
        val googleAPI = GoogleApiAvailability.getInstance()
        val result = googleAPI.isGooglePlayServicesAvailable(activity)
        // Any result other than SUCCESS returns false, so no token work happens. A dialog is shown
        // only for errors the user can resolve.
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                // This skips showing a dialog on an activity that is being torn down.
                if (!activity.isFinishing) {
                    googleAPI.getErrorDialog(activity, result, PLAY_SERVICES_RESOLUTION_REQUEST).show()
                }
            } else {
                Log.e("GooglePlayServices", "Failed to find GooglePlayServices")
            }
            return false
        }
        return true
    }

    companion object {
        /**
         * This is the request code passed to the Play Services error dialog, which identifies its
         * result to the activity.
         */
        private const val PLAY_SERVICES_RESOLUTION_REQUEST = 9000
    }
}
