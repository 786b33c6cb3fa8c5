package com.zendetra.authy.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.zendetra.authy.BuildConfig;
import com.zendetra.authy.models.analytics.DeviceInfo;

import java.util.UUID;

/**
 * The install's device id and analytics session id (random UUIDs kept in preferences) and the
 * app's user agent.
 */
public final class DeviceHelper {

    private static final String PREFERENCES_NAME = "com.zendetra.authy.device_helper";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_SESSION_ID = "session_id";

    private DeviceHelper() {
    }

    /**
     * Made on first use, then the same for the life of the install.
     */
    public static synchronized String getDeviceId(Context context) {
        return getOrCreate(context, KEY_DEVICE_ID);
    }

    public static String getUserAgent(Context context) {
        return context.getPackageName() + "/" + BuildConfig.VERSION_NAME
                + " (Android " + Build.VERSION.RELEASE + "; " + Build.MANUFACTURER + " " + Build.MODEL + ")";
    }

    public static synchronized DeviceInfo getAnalyticsDeviceInfo(Context context) {
        return new DeviceInfo(getOrCreate(context, KEY_DEVICE_ID), getOrCreate(context, KEY_SESSION_ID));
    }

    /**
     * The next analytics event starts a new session id.
     */
    public static synchronized void resetSessionId(Context context) {
        preferences(context).edit().remove(KEY_SESSION_ID).apply();
    }

    private static String getOrCreate(Context context, String key) {
        SharedPreferences preferences = preferences(context);
        String value = preferences.getString(key, null);
        if (value == null) {
            value = UUID.randomUUID().toString();
            preferences.edit().putString(key, value).apply();
        }
        return value;
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
