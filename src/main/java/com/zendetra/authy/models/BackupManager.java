package com.zendetra.authy.models;

/**
 * The backups switch, the backups password and whether the backup key still has to be sent to the
 * server.
 */
public interface BackupManager {
    boolean isEnabled();

    void setEnabled(boolean enabled);

    String getPassword();

    void setPassword(String password);

    boolean isPasswordSet();

    boolean needsBackupKeyEnrollment();

    void changeBackupKeyEnrollment(boolean needsEnrollment);
}
