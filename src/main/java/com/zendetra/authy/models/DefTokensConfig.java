/*
 * Stores a version number and a JSON map from name fragments to account types in private
 * preferences, and picks a token's account type by matching those fragments. getAccountType parses
 * the stored map on every call. It tests the issuer first and then the original name, and returns
 * the value of the first key found inside the text, ignoring case. Anything unmatched gets
 * "authenticator".
 */
package com.zendetra.authy.models;

import android.content.Context;
import android.content.SharedPreferences;

import com.zendetra.authy.models.tokens.TokensConfig;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DefTokensConfig implements TokensConfig {

    private static final String PREFERENCES_NAME = "com.zendetra.authy.models.DefTokensConfig";
    private static final String KEY_VERSION = "version";
    private static final String KEY_TOKENS = "tokens";
    private static final String DEFAULT_ACCOUNT_TYPE = "authenticator";

    private final SharedPreferences preferences;

    public DefTokensConfig(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public int getVersion() {
        // Reads 0 until setVersion has stored a value.
        return preferences.getInt(KEY_VERSION, 0);
    }

    @Override
    public void setVersion(int version) {
        preferences.edit().putInt(KEY_VERSION, version).apply();
    }

    @Override
    public void save(Map<String, String> tokens) {
        // Replaces the whole stored map; entries are never merged.
        preferences.edit().putString(KEY_TOKENS, JsonSerializerFactory.get().toJson(tokens)).apply();
    }

    @Override
    public String getAccountType(String originalName, String issuer) {
        Map<String, String> tokens = JsonSerializerFactory.get().fromJson(
                preferences.getString(KEY_TOKENS, "{}"), new TypeToken<HashMap<String, String>>() {}.getType());
        // The issuer wins over the name. Example: with map {"mail":"email"}, a null issuer and the
        // name "MyMail", the issuer is skipped, "mymail" contains "mail", and the result is
        // "email".
        for (String text : new String[]{issuer, originalName}) {
            if (text == null) continue;
            // HashMap order is unspecified, so when two keys both occur in the same text, which
            // one wins is not fixed.
            for (Map.Entry<String, String> entry : tokens.entrySet()) {
                // Lowercasing with Locale.US keeps the match the same whatever the device locale
                // is.
                if (text.toLowerCase(Locale.US).contains(entry.getKey().toLowerCase(Locale.US))) {
                    return entry.getValue();
                }
            }
        }
        return DEFAULT_ACCOUNT_TYPE;
    }
}
