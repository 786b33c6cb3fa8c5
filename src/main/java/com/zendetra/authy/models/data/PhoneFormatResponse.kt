package com.zendetra.authy.models.data

import com.google.gson.annotations.SerializedName

/**
 * A phone number as the server formats it, with its number type.
 */
data class PhoneFormatResponse(
    @SerializedName("formatted_number")
    val formattedNumber: String = "",
    @SerializedName("number_type")
    val numberType: Int? = null
)
