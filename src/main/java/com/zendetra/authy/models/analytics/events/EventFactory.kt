/*
 * Builds analytics events by mapping each EventType to the event subclass that carries it, then
 * stamping the new event's DTO with a product tag, a UTC timestamp and device and user details
 * read from the build, system properties and settings. The object shares one date formatter across
 * threads, guarded by a lock, plus a computed emulator check. Nothing else persists between calls,
 * so every event gets freshly read values when it is created.
 */
package com.zendetra.authy.models.analytics.events

import android.os.Build
import android.provider.Settings
import com.zendetra.authy.Authy
import com.zendetra.authy.BuildConfig
import com.google.android.gms.common.GoogleApiAvailability
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object EventFactory {

    /**
     * Reported as the manufacturer in place of Build.MANUFACTURER whenever the fingerprint check
     * below matches.
     */
    private const val EMULATOR_MANUFACTURER = "android_emulator"
    /**
     * SimpleDateFormat keeps mutable internal state and is not thread-safe, so this single shared
     * instance is only used inside a synchronized block; the quoted Z is a literal character,
     * which matches the output only because the zone is set to UTC below.
     */
    private val TIME_FORMAT: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)

    /**
     * Object initializers run in declaration order, so TIME_FORMAT already exists here; without
     * this step the pattern would print local time followed by a literal Z.
     */
    init {
        TIME_FORMAT.timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * Evaluated again on every read rather than cached; true when the build fingerprint contains
     * either substring.
     */
    private val isEmulator: Boolean
        get() = Build.FINGERPRINT.contains("vbox") || Build.FINGERPRINT.contains("generic")

    /**
     * The when below is an expression with no else branch, so every EventType value must appear in
     * it and a new type fails to compile until it is mapped. The final cast is unchecked because
     * of type erasure: if the caller asks for a T that differs from the subclass chosen here, for
     * example BackupEvent for PUSH_OPEN, the ClassCastException surfaces at the caller where the
     * result is used as T.
     */
    @JvmStatic
    fun <T: AnalyticsEvent> createEvent(eventType: EventType): T {
        val event = when (eventType) {
            EventType.REGISTRATION_INIT,
            EventType.REGISTRATION_CELLPHONE,
            EventType.REGISTRATION_EMAIL,
            EventType.REGISTRATION_VERIFICATION,
            EventType.REGISTRATION_FINISH,
            EventType.REGISTRATION_RECOVERY_STARTED,
            EventType.REGISTRATION_SMS_AUTOMATICALLY_READ -> RegistrationEvent(eventType)

            EventType.PROTECTION_PIN_ENABLE,
            EventType.PROTECTION_PIN_DISABLE,
            EventType.PROTECTION_PIN_VIEW_ENTER,
            EventType.PROTECTION_PIN_ENABLE_ENTIRE_APP,
            EventType.PROTECTION_PIN_DISABLE_ENTIRE_APP,
            EventType.PROTECTION_PIN_ENABLE_TOUCH_ID,
            EventType.PROTECTION_PIN_DISABLE_TOUCH_ID,
            EventType.PROTECTION_PIN_CHANGE,
            EventType.PROTECTION_PIN_MIGRATION_STARTED,
            EventType.PROTECTION_PIN_MIGRATION_FINISHED -> ProtectionPinEvent(eventType)

            EventType.ACCOUNT_ADD,
            EventType.ACCOUNT_SELECT,
            EventType.ACCOUNT_AUTHY_HIDE,
            EventType.ACCOUNT_AUTHY_REVEALED,
            EventType.ACCOUNT_AUTHENTICATOR_DELETE,
            EventType.ACCOUNT_AUTHENTICATOR_UNDELETE,
            EventType.ACCOUNT_AUTHENTICATOR_HIDE,
            EventType.ACCOUNT_CHANGE_LOGO,
            EventType.ACCOUNT_COPY,
            EventType.LOGO_SEARCHED,
            EventType.LOGO_SELECTED,
            EventType.ACCOUNT_CORRUPTED -> AccountEvent(eventType)

            EventType.APP_INIT,
            EventType.APP_SESSION -> AppSessionEvent(eventType)

            EventType.MULTI_DEVICE_ENABLE,
            EventType.MULTI_DEVICE_DISABLE,
            EventType.MULTI_DEVICE_CHANGE_DEVICE_NAME,
            EventType.MULTI_DEVICE_NEW_DEVICE_REQUEST,
            EventType.MULTI_DEVICE_DELETE_DEVICE -> MultiDeviceEvent(eventType)

            EventType.BACKUPS_ENABLE,
            EventType.BACKUPS_DISABLE,
            EventType.BACKUPS_CHANGE_PASSWORD,
            EventType.BACKUPS_SKIP,
            EventType.BACKUPS_SKIP_IGNORE,
            EventType.BACKUPS_SKIP_ENABLE,
            EventType.BACKUPS_REMINDER_SHOWN,
            EventType.BACKUPS_REMINDER_ENABLE,
            EventType.BACKUPS_REMINDER_VERIFIED -> BackupEvent(eventType)

            EventType.USER_ACCOUNT_CHANGE_EMAIL_STARTED,
            EventType.USER_ACCOUNT_CHANGE_CELLPHONE_STARTED -> UserAccountEvent(eventType)

            EventType.PUSH_OPEN,
            EventType.PUSH_RECEIVE -> PushNotificationEvent(eventType)

            EventType.ONETOUCH_ENABLE,
            EventType.ONETOUCH_APPROVE,
            EventType.ONETOUCH_DENY,
            EventType.ONETOUCH_MISSING_KEYPAIR,
            EventType.ONETOUCH_BUTTON_CLICKED -> OneTouchEvent(eventType)

            EventType.WIDGET_ADDED,
            EventType.WIDGET_REMOVED,
            EventType.WIDGET_TOKEN_COPIED,
            EventType.WIDGET_TOKEN_OPENED,
            EventType.WIDGET_TOKEN_CLOSED -> WidgetEvent(eventType)

            EventType.CRASH,
            EventType.STORAGE_ERROR -> ErrorEvent(eventType)

            EventType.ENCRYPTED_STORAGE_MIGRATION_STARTED,
            EventType.ENCRYPTED_STORAGE_MIGRATION_SUCCEEDED,
            EventType.ENCRYPTED_STORAGE_MIGRATION_FAILED,
            EventType.ENCRYPTED_STORAGE_OS_MIGRATION_STARTED,
            EventType.ENCRYPTED_STORAGE_OS_MIGRATION_SUCCEEDED,
            EventType.ENCRYPTED_STORAGE_OS_MIGRATION_FAILED -> EncryptedStorageEvent(eventType)
            EventType.TOKEN_SEARCH_STARTED -> SearchBarEvent(eventType)

            EventType.LINK_BUTTON_CLICKED -> LinkButtonEvent(eventType)

            EventType.SCAN_TRANSACTION_BUTTON_CLICKED,
            EventType.SCAN_TRANSACTION_DETAIL_BACK_BUTTON_CLICKED,
            EventType.SCAN_TRANSACTION_DETAIL_DONE_BUTTON_CLICKED,
            EventType.SCAN_TRANSACTION_ERROR -> TransactionalOtpEvent(eventType)

            EventType.SCAN_ACCOUNT_BUTTON_CLICKED,
            EventType.SCAN_ACCOUNT_ERROR -> ScanQRCodeEvent(eventType)

            EventType.ADD_ACCOUNT_BUTTON_CLICKED,
            EventType.ZXING_BUTTON_CLICKED,
            EventType.ENTER_KEY_MANUALLY_BUTTON_CLICKED -> AddAccountEvent(eventType)

            EventType.ACHIEVEMENT_SHOWN,
            EventType.ACHIEVEMENT_SHARED -> SecurityAchievementsEvent(eventType)

            EventType.SECURITY_TEST_EXECUTED -> SecurityTestEvent(eventType)
        }
        // Both helpers write to separate fields of the same eventDTO, so the event comes back with
        // its timestamp and device details already set.
        addEventInfo(event)
        addCommonParameters(event)
        return event as T
    }

    private fun addEventInfo(analyticsEvent: AnalyticsEvent) {
        analyticsEvent.eventDTO.product = "vmware-android"
        // The lock serializes concurrent createEvent calls on the shared formatter; Date() is read
        // here, so the time records when the event object was created.
        analyticsEvent.eventDTO.time = synchronized(TIME_FORMAT) { TIME_FORMAT.format(Date()) }
    }

    private fun addCommonParameters(analyticsEvent: AnalyticsEvent) {
        // SDK_INT is the numeric API level, so level 33 is stored as the string "33", not a
        // release name.
        analyticsEvent.eventDTO.objects.device.setOSVersion(Build.VERSION.SDK_INT.toString())
        // Holds the JVM's architecture string as reported by the runtime, such as aarch64 on
        // 64-bit ARM.
        analyticsEvent.eventDTO.objects.device.architecture = System.getProperty("os.arch")
        analyticsEvent.eventDTO.objects.device.operatingSystem = "Android"
        analyticsEvent.eventDTO.objects.device.appVersion = BuildConfig.VERSION_NAME
        analyticsEvent.eventDTO.objects.device.buildVersion = BuildConfig.VERSION_CODE.toString()
        analyticsEvent.eventDTO.objects.device.manufacturer = if (isEmulator) EMULATOR_MANUFACTURER else Build.MANUFACTURER
        analyticsEvent.eventDTO.objects.device.modelName = Build.MODEL
        // Only the language code is kept, so en_US and en_GB both report en.
        analyticsEvent.eventDTO.objects.user.locale = Locale.getDefault().language
        analyticsEvent.eventDTO.objects.device.app = BuildConfig.DEVICE_APP
        // This is the constant compiled into the Play services client library, not a query of the
        // version installed on the device.
        analyticsEvent.eventDTO.objects.device.googlePlayServicesVersion = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE
        analyticsEvent.eventDTO.objects.device.accessibilityService = accessibilityService()
    }

    /**
     * Reads the secure setting listing enabled accessibility services as colon-separated component
     * names and returns it unchanged; a null or empty value, or any exception while obtaining the
     * context or reading the setting, yields "none", so the field is never null or empty.
     */
    private fun accessibilityService() : String {
        return try {
            Settings.Secure.getString(
                    Authy.getAppContext().applicationContext.contentResolver,
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
            )?.takeIf { it.isNotEmpty() } ?: "none"
        } catch (t: Exception) {
            "none"
        }
    }
}
