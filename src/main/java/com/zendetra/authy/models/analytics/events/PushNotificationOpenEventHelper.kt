package com.zendetra.authy.models.analytics.events

import android.content.Context
import android.content.Intent
import com.zendetra.authy.models.analytics.AnalyticsController

/**
 * Sends PUSH_OPEN when an activity is opened from a push notification, that is when its intent
 * carries EXTRA_PUSH_TYPE (which the notification's intent puts there).
 */
object PushNotificationOpenEventHelper {

    const val EXTRA_PUSH_TYPE = "push_notification_type"

    @JvmStatic
    fun processIntent(context: Context, analyticsController: AnalyticsController, intent: Intent?) {
        val pushType = intent?.getStringExtra(EXTRA_PUSH_TYPE) ?: return
        val event = EventFactory.createEvent<PushNotificationEvent>(EventType.PUSH_OPEN)
        event.pushType = pushType
        analyticsController.sendPushNotificationEvent(event)
        // Removed so that the same intent is not counted again when the activity is recreated.
        intent.removeExtra(EXTRA_PUSH_TYPE)
    }
}
