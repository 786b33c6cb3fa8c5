/*
 * Reports whether the device has a connected active network, read through the deprecated
 * ConnectivityManager.activeNetworkInfo.
 */
package com.zendetra.authy.util

import android.content.Context
import android.net.ConnectivityManager
import javax.inject.Inject

class NetworkConnectionHelper @Inject constructor(private val context: Context) {

    @Suppress("DEPRECATION")
    fun isConnected(): Boolean {
        // A missing service or no active network gives false.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return connectivityManager?.activeNetworkInfo?.isConnected == true
    }
}
