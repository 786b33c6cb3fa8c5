/*
 * The JSON body of one analytics event, filled in place. Each event class in this package sets
 * event, message and level from its EventType when it is built, then writes optional details into
 * the device, app or user section through its setters. KinesisAnalyticsManager later serializes
 * the whole object with Gson, so each JSON key is either the field's name or its @SerializedName
 * value.
 */
package com.zendetra.authy.models.analytics.events;

import com.google.gson.annotations.SerializedName;

/**
 * The payload of one analytics event, as it is serialized to JSON. Fields left null are left out.
 */
public class EventDTO {

    public String event;
    public String message;
    public String level;
    public String product;
    public String time;
    /**
     * This object and its three sections are created up front, so setters such as
     * eventDTO.objects.app.id = token.id can write without null checks.
     */
    public Objects objects = new Objects();

    public static class Objects {
        public Device device = new Device();
        public App app = new App();
        public User user = new User();
    }

    public static class Device {
        /** The registered device's id. */
        public String id;
        public String uuid;
        @SerializedName("session_id")
        public String sessionId;
        @SerializedName("source_view")
        public String sourceView;
        @SerializedName("stack_trace")
        public String stackTrace;
        @SerializedName("link_type")
        public String linkType;
        /**
         * The boxed Boolean, Integer and Long types let an unset value stay null instead of false
         * or 0, so a flag that was never set is not reported.
         */
        @SerializedName("test_encrypt")
        public Boolean testEncrypt;
        @SerializedName("test_sign")
        public Boolean testSign;
        @SerializedName("test_preferences")
        public Boolean testPreferences;
        /**
         * This field is private and has only a setter, but Gson reads fields by reflection, so it
         * is still written as os_version.
         */
        @SerializedName("os_version")
        private String osVersion;
        public String architecture;
        @SerializedName("operating_system")
        public String operatingSystem;
        @SerializedName("app_version")
        public String appVersion;
        @SerializedName("build_version")
        public String buildVersion;
        public String manufacturer;
        @SerializedName("model_name")
        public String modelName;
        public String app;
        @SerializedName("google_play_services_version")
        public Integer googlePlayServicesVersion;
        @SerializedName("accessibility_service")
        public String accessibilityService;

        public void setOSVersion(String osVersion) {
            this.osVersion = osVersion;
        }
    }

    public static class App {
        /** The account's id (an app id or an authenticator token id). */
        public String id;
        public String type;
        @SerializedName("data_suffix")
        public String dataSuffix;
        @SerializedName("error_name")
        public String errorName;
        public String scheme;
        @SerializedName("view_type")
        public String viewType;
        /**
         * Holds ViewMode's name, LIST or GRID, or null when setSelection got no mode.
         */
        @SerializedName("view_mode")
        public String viewMode;
        public Integer row;
        public Integer column;
        public String logo;
        @SerializedName("logo_searched")
        public String logoSearched;
        @SerializedName("logo_found")
        public Boolean logoFound;
        @SerializedName("is_new")
        public Boolean isNew;
        @SerializedName("is_generic")
        public Boolean isGeneric;
        @SerializedName("backup_mode")
        public String backupMode;
        @SerializedName("verification_method")
        public String verificationMethod;
        @SerializedName("push_type")
        public String pushType;
        @SerializedName("dark_mode")
        public Boolean darkMode;
        @SerializedName("session_time")
        public Long sessionTime;
    }

    public static class User {
        /** The user's authy id. */
        public String id;
        public String locale;
    }
}
