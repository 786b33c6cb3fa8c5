/*
 * Keeps tokens in private preferences as two JSON lists, one per kind, each under its own key.
 * load concatenates authenticator tokens and then app tokens, so the result is ordered by kind,
 * not by the order save was given. save rewrites both lists in one edit.
 */
package com.zendetra.authy.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.reflect.TypeToken
import com.zendetra.authy.models.AuthenticatorToken
import com.zendetra.authy.models.JsonSerializerFactory
import com.zendetra.authy.models.data.sync.AuthyToken
import com.zendetra.authy.models.tokens.Token

/**
 * Keeps each kind of token as a JSON list in the app's private preferences.
 */
class DefTokensStorage(context: Context) : TokensStorage {

    private val preferences: SharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    override fun load(): MutableList<Token> {
        val tokens = mutableListOf<Token>()
        tokens.addAll(read(AUTHENTICATOR_TOKENS, object : TypeToken<List<AuthenticatorToken>>() {}))
        tokens.addAll(read(AUTHY_TOKENS, object : TypeToken<List<AuthyToken>>() {}))
        return tokens
    }

    /**
     * Tokens of neither class are dropped. A kind with no tokens is stored as an empty array,
     * which replaces its old list.
     */
    override fun save(tokens: List<Token>) = preferences.edit {
        putString(AUTHENTICATOR_TOKENS, JsonSerializerFactory.get().toJson(tokens.filterIsInstance<AuthenticatorToken>()))
        putString(AUTHY_TOKENS, JsonSerializerFactory.get().toJson(tokens.filterIsInstance<AuthyToken>()))
    }

    /**
     * A missing key reads as an empty list. The TypeToken keeps the element class that Gson needs
     * at runtime to build each token.
     */
    private fun <T : Token> read(key: String, typeToken: TypeToken<List<T>>): List<T> =
        preferences.getString(key, null)?.let { JsonSerializerFactory.get().fromJson<List<T>>(it, typeToken.type) } ?: emptyList()

    companion object {
        private const val PREFERENCES_NAME = "com.zendetra.authy.storage.DefTokensStorage"
        private const val AUTHENTICATOR_TOKENS = "authenticator_tokens"
        private const val AUTHY_TOKENS = "authy_tokens"
    }
}
