package com.zendetra.authy.util;

public final class PasswordValidator {

    /**
     * The shortest backups password accepted.
     */
    public static final int MIN_BACKUPS_PASSWORD_LENGTH = 8;

    private PasswordValidator() {
    }

    /**
     * A backups password has at least MIN_BACKUPS_PASSWORD_LENGTH characters and is not only
     * white space.
     */
    public static boolean isBackupsPasswordValid(String password) {
        return password != null
                && password.length() >= MIN_BACKUPS_PASSWORD_LENGTH
                && !password.trim().isEmpty();
    }
}
