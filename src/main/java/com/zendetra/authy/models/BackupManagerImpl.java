/*
 * Keeps the backups switch, the password and the backup-key enrollment flag in one private
 * SharedPreferences file. Every getter reads the file again; nothing is cached here. Writes use
 * apply, so a read straight afterwards sees the new value, while the disk write finishes in the
 * background. Both flags read false until they are set.
 */
package com.zendetra.authy.models;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class BackupManagerImpl implements BackupManager {
    private static final String BACKUP_PREFS = "com.zendetra.authy.storage.backups";
    private static final String ENABLED = "enabled";
    private static final String PASSWORD = "password";
    private static final String NEEDS_BACKUP_KEY_ENROLLMENT = "needs_backup_key_enrollment";

    private final SharedPreferences preferences;

    public BackupManagerImpl(Context context) {
        this.preferences = context.getSharedPreferences(BACKUP_PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public boolean isEnabled() {
        return preferences.getBoolean(ENABLED, false);
    }

    @Override
    public void setEnabled(boolean enabled) {
        preferences.edit().putBoolean(ENABLED, enabled).apply();
    }

    /**
     * Null while no password is set.
     */
    @Override
    public String getPassword() {
        return preferences.getString(PASSWORD, null);
    }

    @Override
    public void setPassword(String password) {
        // Per SharedPreferences, putting null removes the key, so getPassword returns null again.
        preferences.edit().putString(PASSWORD, password).apply();
    }

    @Override
    public boolean isPasswordSet() {
        // An empty string counts as no password, the same as null.
        return !TextUtils.isEmpty(getPassword());
    }

    @Override
    public boolean needsBackupKeyEnrollment() {
        return preferences.getBoolean(NEEDS_BACKUP_KEY_ENROLLMENT, false);
    }

    @Override
    public void changeBackupKeyEnrollment(boolean needsEnrollment) {
        // Stores exactly what the caller passes. Clearing the flag after a successful enrollment
        // is up to the caller.
        preferences.edit().putBoolean(NEEDS_BACKUP_KEY_ENROLLMENT, needsEnrollment).apply();
    }
}
