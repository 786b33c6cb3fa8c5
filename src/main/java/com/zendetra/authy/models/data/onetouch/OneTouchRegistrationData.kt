package com.zendetra.authy.models.data.onetouch

import com.google.gson.annotations.SerializedName

/**
 * The app that login requests were enabled for.
 */
data class OneTouchRegistrationData(
    @SerializedName("app_id")
    val appId: String = "",
    @SerializedName("serial_id")
    val serialId: Long = 0
)
