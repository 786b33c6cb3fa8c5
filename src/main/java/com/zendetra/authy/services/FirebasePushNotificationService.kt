/*
 * Receives Firebase Cloud Messaging pushes and passes each incoming message straight to an
 * injected FirebaseManager.
 */
package com.zendetra.authy.services

import com.zendetra.authy.Authy
import com.zendetra.authy.util.FirebaseManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import javax.inject.Inject

class FirebasePushNotificationService : FirebaseMessagingService() {

    @Inject
    lateinit var firebaseManager: FirebaseManager

    override fun onCreate() {
        super.onCreate()
        // Injection happens in onCreate, before any message arrives, so firebaseManager is set by
        // the time onMessageReceived uses it.
        Authy.getDiComponent(this).inject(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        firebaseManager.handlePush(remoteMessage)
    }

}
