package com.zendetra.authy.models;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zendetra.authy.BuildConfig;

import java.util.concurrent.TimeUnit;

/**
 * Reminds the user of the backups password every DAYS_BETWEEN_BACKUP_REMINDERS days. The first
 * check only starts the count, and nothing is reminded while no password is set.
 */
public class BackupPasswordReminder {
    private static final String REMINDER_PREFS = "com.zendetra.authy.storage.backup_reminder";
    private static final String LAST_REMINDER = "last_reminder";

    private final String password;
    private final SharedPreferences preferences;

    private BackupPasswordReminder(String password, Context context) {
        this.password = password;
        this.preferences = context.getSharedPreferences(REMINDER_PREFS, Context.MODE_PRIVATE);
    }

    public static BackupPasswordReminder newInstance(String password, Context context) {
        return new BackupPasswordReminder(password, context);
    }

    /**
     * A true result counts as a reminder, so the next one comes a full period later.
     */
    public boolean shouldRemindUser() {
        if (TextUtils.isEmpty(password)) {
            return false;
        }
        long now = System.currentTimeMillis();
        long lastReminder = preferences.getLong(LAST_REMINDER, 0);
        if (lastReminder == 0) {
            preferences.edit().putLong(LAST_REMINDER, now).apply();
            return false;
        }
        if (now - lastReminder < TimeUnit.DAYS.toMillis(BuildConfig.DAYS_BETWEEN_BACKUP_REMINDERS)) {
            return false;
        }
        preferences.edit().putLong(LAST_REMINDER, now).apply();
        return true;
    }
}
