package com.zendetra.authy.models.tokens;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

/**
 * The user's order of the tokens: each token's position, keyed by its local id.
 */
public class TokensPositionStorage {

    private static final String PREFERENCES_NAME = "com.zendetra.authy.models.tokens.TokensPositionStorage";

    private final SharedPreferences preferences;

    public TokensPositionStorage(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the tokens' positions in the list's order. Tokens that aren't in the list keep theirs.
     */
    public void save(List<? extends Token> tokens) {
        SharedPreferences.Editor editor = preferences.edit();
        for (int i = 0; i < tokens.size(); i++) {
            editor.putInt(tokens.get(i).getLocalId(), i);
        }
        editor.apply();
    }

    /**
     * @return the stored position, or Integer.MAX_VALUE when the token has none
     */
    public int getPosition(Token token) {
        return preferences.getInt(token.getLocalId(), Integer.MAX_VALUE);
    }
}
