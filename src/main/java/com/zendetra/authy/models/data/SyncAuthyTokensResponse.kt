/*
 * Gson fills this from the sync answer. Keys missing from the JSON keep their defaults, such as 6
 * digits and a null memberSince.
 */
package com.zendetra.authy.models.data

import com.google.gson.annotations.SerializedName

/**
 * The user's app tokens, as apps/sync answers them.
 */
data class SyncAuthyTokensResponse(val apps: List<App> = emptyList()) {

    /**
     * The fields match AuthyToken's constructor parameters one for one, with _id supplying the app
     * id.
     */
    data class App(
        @SerializedName("_id")
        val id: String = "",
        val name: String = "",
        @SerializedName("serial_id")
        val serialId: Long = 0,
        @SerializedName("secret_seed")
        val secretSeed: String = "",
        val digits: Int = 6,
        val version: Int = 0,
        @SerializedName("member_since")
        val memberSince: Long? = null,
        @SerializedName("transactional_otp")
        val transactionalOtp: Boolean? = null
    )
}
