/*
 * A single controller for the whole process, reached through get() and built once with the
 * application context under double-checked locking. Its init block runs injection, and every field
 * it gets is a Lazy, so no dependency is created during construction. Each of the 19 overrides
 * forwards to send. send stamps the device info, the device id and the user id onto the event's
 * DTO, then passes the event to AnalyticsManager. Of the twelve Lazy fields, send reads only
 * deviceInfoProvider, masterApp, userIdProvider and analyticsManager. The others are just held.
 */
package com.zendetra.authy.models.analytics

import android.content.Context
import com.zendetra.authy.Authy
import com.zendetra.authy.api.apis.AccountApi
import com.zendetra.authy.models.BackupManager
import com.zendetra.authy.models.DevicesCollection
import com.zendetra.authy.models.MasterApp
import com.zendetra.authy.models.UserIdProvider
import com.zendetra.authy.models.analytics.authentication.AuthenticationLogTokenManager
import com.zendetra.authy.models.analytics.events.AccountEvent
import com.zendetra.authy.models.analytics.events.AddAccountEvent
import com.zendetra.authy.models.analytics.events.AnalyticsEvent
import com.zendetra.authy.models.analytics.events.AppSessionEvent
import com.zendetra.authy.models.analytics.events.BackupEvent
import com.zendetra.authy.models.analytics.events.EncryptedStorageEvent
import com.zendetra.authy.models.analytics.events.ErrorEvent
import com.zendetra.authy.models.analytics.events.LinkButtonEvent
import com.zendetra.authy.models.analytics.events.MultiDeviceEvent
import com.zendetra.authy.models.analytics.events.OneTouchEvent
import com.zendetra.authy.models.analytics.events.ProtectionPinEvent
import com.zendetra.authy.models.analytics.events.PushNotificationEvent
import com.zendetra.authy.models.analytics.events.RegistrationEvent
import com.zendetra.authy.models.analytics.events.ScanQRCodeEvent
import com.zendetra.authy.models.analytics.events.SearchBarEvent
import com.zendetra.authy.models.analytics.events.SecurityAchievementsEvent
import com.zendetra.authy.models.analytics.events.SecurityTestEvent
import com.zendetra.authy.models.analytics.events.TransactionalOtpEvent
import com.zendetra.authy.models.analytics.events.UserAccountEvent
import com.zendetra.authy.models.analytics.events.WidgetEvent
import com.zendetra.authy.models.fingerprint.FingerprintHelper
import com.zendetra.authy.models.tokens.TokensCollection
import com.zendetra.authy.storage.UserInfoStorage
import com.zendetra.authy.util.DeviceInfoProvider
import com.zendetra.authy.util.NotificationHelper
import dagger.Lazy
import javax.inject.Inject

/**
 * The app's one AnalyticsController. It injects itself, every member lazily, since most of them
 * send events through it in turn.
 */
class AnalyticsControllerImpl private constructor(context: Context) : AnalyticsController {

    /**
     * Each Lazy builds its object on the first get(). Because the injector wraps every field in
     * DoubleCheck.lazy, later get() calls return that same object.
     */
    @Inject lateinit var tokensCollection: Lazy<TokensCollection>
    @Inject lateinit var userIdProvider: Lazy<UserIdProvider>
    @Inject lateinit var userInfoStorage: Lazy<UserInfoStorage>
    @Inject lateinit var devicesCollection: Lazy<DevicesCollection>
    @Inject lateinit var masterApp: Lazy<MasterApp>
    @Inject lateinit var usersApi: Lazy<AccountApi>
    @Inject lateinit var analyticsManager: Lazy<AnalyticsManager>
    @Inject lateinit var backupManager: Lazy<BackupManager>
    @Inject lateinit var analyticsTokenManager: Lazy<AuthenticationLogTokenManager>
    @Inject lateinit var fingerprintHelper: Lazy<FingerprintHelper>
    @Inject lateinit var deviceInfoProvider: Lazy<DeviceInfoProvider>
    @Inject lateinit var notificationHelper: Lazy<NotificationHelper>

    init {
        // Runs during construction, so every lateinit field is set before any send method can be
        // called. Reading one that was never set would throw.
        Authy.getDiComponent(context).inject(this)
    }

    /**
     * All 19 overrides are the same one-line forward and differ only in the parameter type.
     */
    override fun sendRegistrationEvent(event: RegistrationEvent) = send(event)
    override fun sendProtectionPinEvent(event: ProtectionPinEvent) = send(event)
    override fun sendAccountEvent(event: AccountEvent) = send(event)
    override fun sendAppSessionEvent(event: AppSessionEvent) = send(event)
    override fun sendMultiDeviceEvent(event: MultiDeviceEvent) = send(event)
    override fun sendBackupEvent(event: BackupEvent) = send(event)
    override fun sendUserAccountEvent(event: UserAccountEvent) = send(event)
    override fun sendPushNotificationEvent(event: PushNotificationEvent) = send(event)
    override fun sendOneTouchEvent(event: OneTouchEvent) = send(event)
    override fun sendWidgetEvent(event: WidgetEvent) = send(event)
    override fun sendErrorEvent(event: ErrorEvent) = send(event)
    override fun sendEncryptedStorageEvent(event: EncryptedStorageEvent) = send(event)
    override fun sendSearchBarEvent(event: SearchBarEvent) = send(event)
    override fun sendLinkButtonEvent(event: LinkButtonEvent) = send(event)
    override fun sendTransactionalOtpEvent(event: TransactionalOtpEvent) = send(event)
    override fun sendScanQRCodeEvent(event: ScanQRCodeEvent) = send(event)
    override fun sendAddAccountEvent(event: AddAccountEvent) = send(event)
    override fun sendSecurityAchievementsEvent(event: SecurityAchievementsEvent) = send(event)
    override fun sendSecurityTestEvent(event: SecurityTestEvent) = send(event)

    /**
     * Adds the device info and the user's and the device's ids (null before registration, or
     * while the registration is read) to the event, and hands it to the manager.
     */
    private fun send(event: AnalyticsEvent) {
        // The device info is fetched again for every event, so a new session id shows up in the
        // very next event.
        val deviceInfo = deviceInfoProvider.get().getDeviceInfo()
        // The event's own DTO is changed in place, so the caller's event object carries these ids
        // afterwards.
        val objects = event.eventDTO.objects
        objects.device.uuid = deviceInfo.uuid
        objects.device.sessionId = deviceInfo.sessionId
        objects.device.id = masterApp.get().id
        objects.user.id = userIdProvider.get().getId()
        // The event is handed over only after all four ids are set.
        analyticsManager.get().addEvent(event)
    }

    companion object {
        @Volatile
        private var instance: AnalyticsControllerImpl? = null

        @JvmStatic
        fun get(context: Context): AnalyticsControllerImpl =
            instance ?: synchronized(this) {
                // The second check inside the lock matters because two threads can both pass the
                // first one, and only the first of them to take the lock builds the instance. The
                // application context is used so that the instance holds no screen's context.
                instance ?: AnalyticsControllerImpl(context.applicationContext).also { instance = it }
            }
    }
}
