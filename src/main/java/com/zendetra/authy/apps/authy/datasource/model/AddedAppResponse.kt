/*
 * Gson model of the enrolled app; the serialized names map the JSON keys _id and serial_id.
 */
package com.zendetra.authy.apps.authy.datasource.model

import com.google.gson.annotations.SerializedName

data class AddedAppResponse(
    @SerializedName("_id")
    val id: String,
    val name: String,
    @SerializedName("serial_id")
    val serialId: Long,
    val version: Int,
    val sync: Boolean
)
