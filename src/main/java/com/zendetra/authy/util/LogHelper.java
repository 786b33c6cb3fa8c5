package com.zendetra.authy.util;

import android.content.Intent;
import android.os.Bundle;

/**
 * Text forms of framework objects for log lines.
 */
public final class LogHelper {

    private LogHelper() {
    }

    /**
     * Intent.toString() followed by each extra as key=value.
     */
    public static String getDescriptiveIntentString(Intent intent) {
        if (intent == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder(intent.toString());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                builder.append(' ').append(key).append('=').append(extras.get(key));
            }
        }
        return builder.toString();
    }
}
