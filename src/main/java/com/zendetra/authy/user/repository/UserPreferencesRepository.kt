/*
 * Stores the user's view, theme and security values in one SharedPreferences file, and hands
 * account selection to a TokenSelector that by default wraps that same file. Each setting pairs a
 * getter with a saver under its own key constant. Savers use apply, so writes are queued
 * asynchronously and return before reaching disk. Getters fall back to fixed defaults when a key
 * is absent.
 */
package com.zendetra.authy.user.repository

import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate

import com.zendetra.authy.models.tokens.TokenSelector
import com.zendetra.authy.ui.viewholders.tokens.TokensView
import com.zendetra.authy.user.entity.SelectedAccount
import com.zendetra.authy.user.entity.SelectedApp
import com.zendetra.authy.user.entity.SelectedFactor

const val KEY_VIEW_TYPE = "view_type"
const val DARK_MODE = "dark_mode"
const val SECURITY_TEST_NUMBER = "stn"
const val ENCRYPTED_VALUE = "env"

class UserPreferencesRepository(
    private val sharedPreferences: SharedPreferences,
    private val tokenSelector: TokenSelector = TokenSelector(sharedPreferences)
) : UserPreferencesRepositoryContract {
    override fun getSelectedAccount(): SelectedAccount? {
        val savedTokenId = tokenSelector.getSavedTokenId()
        // A saved token id wins over a saved factor id; with neither saved, null is returned.
        return if (savedTokenId != null) {
            SelectedApp(savedTokenId)
        } else {
            val savedFactorId = tokenSelector.getSavedFactorId()
            savedFactorId?.let {
                SelectedFactor(it)
            }
        }
    }

    override fun saveSelectedAccount(selectedAccount: SelectedAccount) {
        // Routes by subtype: factors store their sid and apps store their id.
        when (selectedAccount) {
            is SelectedFactor -> {
                tokenSelector.saveSelectedFactor(selectedAccount.sid)
            }
            is SelectedApp -> {
                tokenSelector.saveSelectedToken(selectedAccount.id)
            }
        }
    }

    /**
     * Falls back to the grid view when no view type has been saved.
     */
    override fun getPreferredView(): TokensView.Type {
        val savedType = sharedPreferences.getString(KEY_VIEW_TYPE, TokensView.Type.grid.toString())
        // The type is stored as its toString text and parsed back with valueOf, which depends on
        // that text matching a constant name.
        return savedType?.let { TokensView.Type.valueOf(it) } ?: TokensView.Type.grid
    }

    override fun savePreferredView(type: TokensView.Type) {
        sharedPreferences.edit().putString(KEY_VIEW_TYPE, type.toString()).apply()
    }

    /**
     * Returns MODE_NIGHT_NO when no mode has been saved.
     */
    override fun getDarkMode() = sharedPreferences.getInt(DARK_MODE, AppCompatDelegate.MODE_NIGHT_NO)

    override fun saveDarkMode(mode: Int) = sharedPreferences.edit().putInt(DARK_MODE, mode).apply()

    override fun getSecurityTestNumber(): Int {
        // 0 is returned when no number has been saved.
        return sharedPreferences.getInt(SECURITY_TEST_NUMBER, 0)
    }

    override fun saveSecurityTestNumber(securityTestNumber: Int) =
        sharedPreferences.edit().putInt(SECURITY_TEST_NUMBER, securityTestNumber).apply()

    override fun getEncryptedValue(): String? {
        // Null means no value has been saved yet.
        return sharedPreferences.getString(ENCRYPTED_VALUE, null)
    }

    override fun saveEncryptedValue(encryptedValue: String) =
        sharedPreferences.edit().putString(ENCRYPTED_VALUE, encryptedValue).apply()
}
