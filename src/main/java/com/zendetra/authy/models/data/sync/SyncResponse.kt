package com.zendetra.authy.models.data.sync

import com.google.gson.annotations.SerializedName

/**
 * The flags of a device sync, each asking the app for one step.
 */
data class SyncResponse(
    @SerializedName("device_deleted")
    val isDeviceDeleted: Boolean = false,
    @SerializedName("health_check_needed")
    val isHealthCheckNeeded: Boolean = false,
    /** Set when the server wants the seed rotated; sent back encrypted with the RSA key. */
    @SerializedName("key_rotation_nonce")
    val keyRotationNonce: String? = null,
    @SerializedName("add_device_request_present")
    val isAddDeviceRequestPresent: Boolean = false,
    @SerializedName("password_outdated")
    val isPasswordOutdated: Boolean = false,
    @SerializedName("sync_google_authenticator")
    val isSyncGoogleAuthenticator: Boolean = false,
    @SerializedName("needs_backup_key_enrollment")
    private val backupKeyEnrollment: Boolean = false
) {
    fun needsBackupKeyEnrollment(): Boolean = backupKeyEnrollment
}
