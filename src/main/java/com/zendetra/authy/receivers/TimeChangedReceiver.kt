/*
 * Whatever broadcast it receives, it queues TimeSyncService work with an empty Intent, ignoring
 * the received one.
 */
package com.zendetra.authy.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zendetra.authy.services.TimeSyncService

class TimeChangedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        TimeSyncService.enqueueWork(context, Intent())
    }
}
