/*
 * Writes debug messages to Android's log under one tag, with a null message written as "null".
 */
package com.zendetra.authy.util;

import com.zendetra.authy.Constants;

/**
 * Debug lines under Constants.LOGGER_TAG.
 */
public final class Logger {

    private Logger() {
    }

    public static void log(String message) {
        android.util.Log.d(Constants.LOGGER_TAG, String.valueOf(message));
    }
}
