package com.zendetra.authy.models;

import android.content.Context;
import android.content.Intent;

/**
 * Starts screens from activities, fragments, views and services alike.
 */
public interface ActivityLauncher {
    void launch(Context context, Intent intent);
}
