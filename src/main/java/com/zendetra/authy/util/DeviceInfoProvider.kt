/*
 * Open wrapper around DeviceHelper.getAnalyticsDeviceInfo for one Context, so subclasses can
 * override getDeviceInfo.
 */
package com.zendetra.authy.util

import android.content.Context

import com.zendetra.authy.models.analytics.DeviceInfo

open class DeviceInfoProvider(private val context: Context) {
    open fun getDeviceInfo(): DeviceInfo = DeviceHelper.getAnalyticsDeviceInfo(context)
}
