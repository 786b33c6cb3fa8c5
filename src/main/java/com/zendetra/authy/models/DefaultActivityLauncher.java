package com.zendetra.authy.models;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class DefaultActivityLauncher implements ActivityLauncher {

    /**
     * Outside an activity the screen needs a task of its own.
     */
    @Override
    public void launch(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
