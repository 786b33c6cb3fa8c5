/*
 * Lists every kind of analytics event the event classes can be built with, each paired with a
 * readable message. An event class's init copies getName() into EventDTO.event and the message
 * into EventDTO.message, while the level comes from the class, not from here. Nothing ties a
 * constant to a class: any constant can be passed to any of these event constructors, so the
 * grouping by prefix is a convention that callers keep.
 */
package com.zendetra.authy.models.analytics.events;

import java.util.Locale;

/**
 * The analytics events, each with the message that goes with it. {@link #getName()} is the name
 * the event is reported under: the constant's name in lower case, e.g. "registration_init".
 */
public enum EventType {
    /**
     * The constant's name is the reported event name, so renaming a constant renames the event in
     * every report; for example, ZXING_BUTTON_CLICKED is sent as zxing_button_clicked. Messages
     * can change without affecting the name.
     */
    REGISTRATION_INIT("Registration started"),
    REGISTRATION_CELLPHONE("Registration cellphone entered"),
    REGISTRATION_EMAIL("Registration email entered"),
    REGISTRATION_VERIFICATION("Registration verification started"),
    REGISTRATION_FINISH("Registration finished"),
    REGISTRATION_RECOVERY_STARTED("Account recovery started"),
    REGISTRATION_SMS_AUTOMATICALLY_READ("Registration SMS read automatically"),

    PROTECTION_PIN_ENABLE("Protection PIN enabled"),
    PROTECTION_PIN_DISABLE("Protection PIN disabled"),
    PROTECTION_PIN_VIEW_ENTER("Protection PIN view entered"),
    PROTECTION_PIN_ENABLE_ENTIRE_APP("Protection PIN enabled for the entire app"),
    PROTECTION_PIN_DISABLE_ENTIRE_APP("Protection PIN disabled for the entire app"),
    PROTECTION_PIN_ENABLE_TOUCH_ID("Fingerprint unlock enabled"),
    PROTECTION_PIN_DISABLE_TOUCH_ID("Fingerprint unlock disabled"),
    PROTECTION_PIN_CHANGE("Protection PIN changed"),
    PROTECTION_PIN_MIGRATION_STARTED("Protection PIN migration started"),
    PROTECTION_PIN_MIGRATION_FINISHED("Protection PIN migration finished"),

    ACCOUNT_ADD("Account added"),
    ACCOUNT_SELECT("Account selected"),
    ACCOUNT_AUTHY_HIDE("Authy account hidden"),
    ACCOUNT_AUTHY_REVEALED("Authy account revealed"),
    ACCOUNT_AUTHENTICATOR_DELETE("Authenticator account deleted"),
    ACCOUNT_AUTHENTICATOR_UNDELETE("Authenticator account restored"),
    ACCOUNT_AUTHENTICATOR_HIDE("Authenticator account hidden"),
    ACCOUNT_CHANGE_LOGO("Account logo changed"),
    ACCOUNT_COPY("Account code copied"),
    ACCOUNT_CORRUPTED("Account corrupted"),
    LOGO_SEARCHED("Logo searched"),
    LOGO_SELECTED("Logo selected"),

    APP_INIT("App session started"),
    APP_SESSION("App session ended"),

    MULTI_DEVICE_ENABLE("Multi-device enabled"),
    MULTI_DEVICE_DISABLE("Multi-device disabled"),
    MULTI_DEVICE_CHANGE_DEVICE_NAME("Device renamed"),
    MULTI_DEVICE_NEW_DEVICE_REQUEST("New device request answered"),
    MULTI_DEVICE_DELETE_DEVICE("Device deleted"),

    BACKUPS_ENABLE("Backups enabled"),
    BACKUPS_DISABLE("Backups disabled"),
    BACKUPS_CHANGE_PASSWORD("Backups password changed"),
    BACKUPS_SKIP("Backups skipped"),
    BACKUPS_SKIP_IGNORE("Backups skip ignored"),
    BACKUPS_SKIP_ENABLE("Backups enabled after skip"),
    BACKUPS_REMINDER_SHOWN("Backups password reminder shown"),
    BACKUPS_REMINDER_ENABLE("Backups password reminder enabled"),
    BACKUPS_REMINDER_VERIFIED("Backups password verified"),

    USER_ACCOUNT_CHANGE_EMAIL_STARTED("Email change started"),
    USER_ACCOUNT_CHANGE_CELLPHONE_STARTED("Cellphone change started"),

    /**
     * PUSH_OPEN is what PushNotificationOpenEventHelper sends, with the push type taken from the
     * opened intent's extra.
     */
    PUSH_OPEN("Push notification opened"),
    PUSH_RECEIVE("Push notification received"),

    ONETOUCH_ENABLE("OneTouch enabled"),
    ONETOUCH_APPROVE("OneTouch request approved"),
    ONETOUCH_DENY("OneTouch request denied"),
    ONETOUCH_MISSING_KEYPAIR("OneTouch key pair missing"),
    ONETOUCH_BUTTON_CLICKED("OneTouch button clicked"),

    WIDGET_ADDED("Widget added"),
    WIDGET_REMOVED("Widget removed"),
    WIDGET_TOKEN_COPIED("Widget token copied"),
    WIDGET_TOKEN_OPENED("Widget token opened"),
    WIDGET_TOKEN_CLOSED("Widget token closed"),

    /**
     * ErrorEvent reports these at level error. If CRASH were built into another event class, it
     * would go out at that class's info level.
     */
    CRASH("App crashed"),
    STORAGE_ERROR("Storage error"),

    ENCRYPTED_STORAGE_MIGRATION_STARTED("Encrypted storage migration started"),
    ENCRYPTED_STORAGE_MIGRATION_SUCCEEDED("Encrypted storage migration succeeded"),
    ENCRYPTED_STORAGE_MIGRATION_FAILED("Encrypted storage migration failed"),
    ENCRYPTED_STORAGE_OS_MIGRATION_STARTED("Encrypted storage OS migration started"),
    ENCRYPTED_STORAGE_OS_MIGRATION_SUCCEEDED("Encrypted storage OS migration succeeded"),
    ENCRYPTED_STORAGE_OS_MIGRATION_FAILED("Encrypted storage OS migration failed"),

    TOKEN_SEARCH_STARTED("Token search started"),
    LINK_BUTTON_CLICKED("Link button clicked"),

    SCAN_TRANSACTION_BUTTON_CLICKED("Scan transaction button clicked"),
    SCAN_TRANSACTION_DETAIL_BACK_BUTTON_CLICKED("Transaction detail back button clicked"),
    SCAN_TRANSACTION_DETAIL_DONE_BUTTON_CLICKED("Transaction detail done button clicked"),
    SCAN_TRANSACTION_ERROR("Scan transaction error"),

    SCAN_ACCOUNT_BUTTON_CLICKED("Scan account button clicked"),
    SCAN_ACCOUNT_ERROR("Scan account error"),

    ADD_ACCOUNT_BUTTON_CLICKED("Add account button clicked"),
    ZXING_BUTTON_CLICKED("ZXing scanner button clicked"),
    ENTER_KEY_MANUALLY_BUTTON_CLICKED("Enter key manually button clicked"),

    ACHIEVEMENT_SHOWN("Security achievement shown"),
    ACHIEVEMENT_SHARED("Security achievement shared"),

    /**
     * The semicolon ends the list of constants, so a new constant goes before it, together with
     * its message.
     */
    SECURITY_TEST_EXECUTED("Security test executed");

    /**
     * Set once per constant by the constructor and never changed afterwards.
     */
    private final String message;

    EventType(String message) {
        this.message = message;
    }

    public String getName() {
        return name().toLowerCase(Locale.US);
    }

    /**
     * Kotlin callers read this as type.message.
     */
    public String getMessage() {
        return message;
    }
}
