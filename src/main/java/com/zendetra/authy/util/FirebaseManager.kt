package com.zendetra.authy.util

import android.content.Context
import android.os.Bundle
import com.zendetra.authy.models.analytics.AnalyticsController
import com.zendetra.authy.models.analytics.events.EventFactory
import com.zendetra.authy.models.analytics.events.EventType
import com.zendetra.authy.models.analytics.events.PushNotificationEvent
import com.zendetra.authy.models.push.messaging.AlertMessageHandler
import com.zendetra.authy.models.push.messaging.PushMessageHandler
import com.zendetra.authy.models.push.messaging.PushMessageParser
import com.zendetra.authy.services.FetchTransactionsService
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.RemoteMessage
import java.io.IOException

/**
 * The device's push token, and what each push does: one that names a login request
 * ("approval_request_uuid") fetches the pending requests and tells of it, one with an "alert"
 * shows the alert.
 */
class FirebaseManager(
    private val context: Context,
    private val analyticsController: AnalyticsController,
    private val notificationHelper: NotificationHelper
) {

    private val approvalRequestHandler = object : PushMessageHandler {
        override fun matches(bundle: Bundle) = bundle.containsKey(KEY_APPROVAL_REQUEST_UUID)

        override fun execute(bundle: Bundle) {
            context.startService(FetchTransactionsService.getIntent(context, bundle.getString(KEY_APPROVAL_REQUEST_UUID)))
        }
    }

    private val pushMessageParser = PushMessageParser(listOf(approvalRequestHandler, AlertMessageHandler(context, notificationHelper)))

    fun handlePush(remoteMessage: RemoteMessage) {
        val bundle = Bundle()
        remoteMessage.data.forEach { (key, value) -> bundle.putString(key, value) }
        val handler = pushMessageParser.executeMatch(bundle)
        val event = EventFactory.createEvent<PushNotificationEvent>(EventType.PUSH_RECEIVE)
        event.pushType = when {
            handler === approvalRequestHandler -> NotificationHelper.PUSH_TYPE_APPROVAL_REQUEST
            handler is AlertMessageHandler -> NotificationHelper.PUSH_TYPE_ALERT
            else -> null
        }
        analyticsController.sendPushNotificationEvent(event)
    }

    fun getToken(onToken: (String) -> Unit) {
        FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener { onToken(it.token) }
    }

    /**
     * Drops the device's push token; blocking, so on a thread of its own, which then calls back.
     */
    fun deleteToken(onDeleted: () -> Unit) {
        Thread {
            try {
                FirebaseInstanceId.getInstance().deleteInstanceId()
            } catch (e: IOException) {
                Log.logException(e)
            }
            onDeleted()
        }.start()
    }

    companion object {
        const val KEY_APPROVAL_REQUEST_UUID = "approval_request_uuid"
    }
}
