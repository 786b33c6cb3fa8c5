/*
 * Remembers the user's selection as either a token id or a factor sid in SharedPreferences. Each
 * save removes the other key, so a lookup finds at most one of them set.
 */
package com.zendetra.authy.models.tokens

import android.content.SharedPreferences

const val TOKEN_ID_KEY = "token_id"
const val FACTOR_SID_KEY = "factor_sid"

class TokenSelector(private val prefs: SharedPreferences) {

    fun getSavedTokenId(): String? {
        return prefs.getString(TOKEN_ID_KEY, null)
    }

    fun getSavedFactorId(): String? {
        return prefs.getString(FACTOR_SID_KEY, null)
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk asynchronously.
     */
    fun saveSelectedFactor(factorSid: String) {
        prefs
            .edit()
            .putString(FACTOR_SID_KEY, factorSid)
            .remove(TOKEN_ID_KEY)
            .apply()
    }

    fun saveSelectedToken(tokenId: String) {
        prefs
            .edit()
            .putString(TOKEN_ID_KEY, tokenId)
            .remove(FACTOR_SID_KEY)
            .apply()
    }

}
