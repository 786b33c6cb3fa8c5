package com.zendetra.authy.models;

/**
 * The server's timestamp of the backups password this device holds. It goes with each sync and
 * each token upload, so the server can tell when the password changed elsewhere.
 */
public interface PasswordTimestampProvider {
    long getPasswordTimestamp();

    void save(long timestamp);

    /**
     * Stamps the current password with the current time.
     */
    void refreshTimestamp();

    /**
     * Marks the password as outdated until a new timestamp is saved.
     */
    void expireTimestamp();

    boolean isExpired();
}
