/*
 * Declares one send method for each of 19 event classes, each taking its own concrete type, so a
 * call names the kind of event it sends. In the code here, RegistrationProcess.validatePin sends a
 * REGISTRATION_VERIFICATION event through sendRegistrationEvent on each PIN attempt.
 * AnalyticsControllerImpl implements all 19 methods by forwarding each to one private send.
 */
package com.zendetra.authy.models.analytics

import com.zendetra.authy.models.analytics.events.AccountEvent
import com.zendetra.authy.models.analytics.events.AddAccountEvent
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

/**
 * Sends the analytics events that EventFactory builds, one method for each kind.
 */
interface AnalyticsController {
    /**
     * Called once for each PIN attempt, before the PIN is checked, so wrong PINs are counted too.
     */
    fun sendRegistrationEvent(event: RegistrationEvent)
    fun sendProtectionPinEvent(event: ProtectionPinEvent)
    fun sendAccountEvent(event: AccountEvent)
    fun sendAppSessionEvent(event: AppSessionEvent)
    fun sendMultiDeviceEvent(event: MultiDeviceEvent)
    fun sendBackupEvent(event: BackupEvent)
    fun sendUserAccountEvent(event: UserAccountEvent)
    fun sendPushNotificationEvent(event: PushNotificationEvent)
    fun sendOneTouchEvent(event: OneTouchEvent)
    fun sendWidgetEvent(event: WidgetEvent)
    fun sendErrorEvent(event: ErrorEvent)
    fun sendEncryptedStorageEvent(event: EncryptedStorageEvent)
    fun sendSearchBarEvent(event: SearchBarEvent)
    fun sendLinkButtonEvent(event: LinkButtonEvent)
    fun sendTransactionalOtpEvent(event: TransactionalOtpEvent)
    fun sendScanQRCodeEvent(event: ScanQRCodeEvent)
    fun sendAddAccountEvent(event: AddAccountEvent)
    fun sendSecurityAchievementsEvent(event: SecurityAchievementsEvent)
    /**
     * A new kind of event needs its own event class, a method here, and an override in
     * AnalyticsControllerImpl, which handles it like the rest.
     */
    fun sendSecurityTestEvent(event: SecurityTestEvent)
}
