package com.zendetra.authy.models.data.sync

import com.google.gson.annotations.SerializedName

/**
 * When the backups password was last set, in milliseconds since the epoch.
 */
data class SyncPassword(
    @SerializedName("password_timestamp")
    val passwordTimestamp: Long = 0
)
