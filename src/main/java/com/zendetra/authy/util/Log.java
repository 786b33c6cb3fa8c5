package com.zendetra.authy.util;

import com.zendetra.authy.Constants;

/**
 * The app's log over android.util.Log. Lines without a tag go under Constants.LOGGER_TAG.
 * logForExceptions leaves a breadcrumb line, and logException hands the exception with its stack
 * trace on to the error log.
 */
public final class Log {

    private Log() {
    }

    public static void d(String message) {
        android.util.Log.d(Constants.LOGGER_TAG, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        android.util.Log.d(tag, String.valueOf(message));
    }

    /**
     * The message is a String.format pattern filled with args.
     */
    public static void d(String tag, String format, Object... args) {
        android.util.Log.d(tag, String.format(format, args));
    }

    public static void d(Class<?> source, String message) {
        android.util.Log.d(source.getSimpleName(), String.valueOf(message));
    }

    public static void w(String tag, String message) {
        android.util.Log.w(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, String.valueOf(message));
    }

    public static void e(String tag, String message, Throwable throwable) {
        android.util.Log.e(tag, String.valueOf(message), throwable);
    }

    public static void logException(Throwable throwable) {
        android.util.Log.e(Constants.LOGGER_TAG, String.valueOf(throwable), throwable);
    }

    public static void logForExceptions(String message) {
        android.util.Log.i(Constants.LOGGER_TAG, String.valueOf(message));
    }
}
