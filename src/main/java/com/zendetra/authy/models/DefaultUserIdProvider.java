/*
 * Keeps the user id in its own private preferences file and reads the file again on every getId
 * call.
 */
package com.zendetra.authy.models;

import android.content.Context;
import android.content.SharedPreferences;

public class DefaultUserIdProvider implements UserIdProvider {
    private static final String USER_PREFS = "com.zendetra.authy.storage.user_id";
    private static final String USER_ID = "user_id";

    private final SharedPreferences preferences;

    public DefaultUserIdProvider(Context context) {
        this.preferences = context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Null until registration stores one.
     */
    @Override
    public String getId() {
        return preferences.getString(USER_ID, null);
    }

    @Override
    public void setId(String id) {
        // apply updates memory at once, so a getId right after returns the new id. Passing null
        // removes the key.
        preferences.edit().putString(USER_ID, id).apply();
    }
}
