/*
 * Holds one priority string for each notification channel, which Gson serializes under the
 * s_priority_ names.
 */
package com.zendetra.authy.models.analytics.events

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NotificationChannels(
    @Expose
    @SerializedName("s_priority_approval_request")
    var channelPriorityApprovalRequest: String? = null,

    @Expose
    @SerializedName("s_priority_new_device_request")
    var channelPriorityNewDeviceRequest: String? = null,

    @Expose
    @SerializedName("s_priority_devices")
    var channelPriorityDevices: String? = null,

    @Expose
    @SerializedName("s_priority_support")
    var channelPrioritySupport: String? = null,

    @Expose
    @SerializedName("s_priority_tokens")
    var channelPriorityTokens: String? = null,

    @Expose
    @SerializedName("s_priority_message")
    var channelPriorityMessage: String? = null

)
