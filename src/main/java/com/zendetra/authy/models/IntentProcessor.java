package com.zendetra.authy.models;

import android.content.Context;
import android.content.Intent;

import com.zendetra.authy.activities.TokensActivity;

public class IntentProcessor {
    /**
     * Names the app or account type that the main screen should open on.
     */
    public static final String EXTRA_SHOW_APP = "extras.show_app";

    private IntentProcessor() {
    }

    public static Intent getShowAppIntent(Context context, String nameOrAccountType) {
        Intent intent = new Intent(context, TokensActivity.class);
        intent.putExtra(EXTRA_SHOW_APP, nameOrAccountType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
