package com.zendetra.authy.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zendetra.authy.Authy
import com.zendetra.authy.models.analytics.events.PushNotificationOpenEventHelper
import com.zendetra.authy.models.tokens.TokensCollection
import com.zendetra.authy.util.NotificationHelper
import javax.inject.Inject

/**
 * Receives the tap on an alert's notification (extras "alert" and "notification_id"): takes the
 * notification down and opens the app, marked as opened from a push.
 */
class PushNotificationReceiver : BroadcastReceiver() {

    @Inject
    lateinit var tokensCollection: TokensCollection

    @Inject
    lateinit var notificationHelper: NotificationHelper

    override fun onReceive(context: Context, intent: Intent) {
        Authy.getDiComponent(context).inject(this)
        notificationHelper.cancel(intent.getIntExtra("notification_id", 0))
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        launchIntent.putExtra(PushNotificationOpenEventHelper.EXTRA_PUSH_TYPE, NotificationHelper.PUSH_TYPE_ALERT)
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(launchIntent)
    }
}
