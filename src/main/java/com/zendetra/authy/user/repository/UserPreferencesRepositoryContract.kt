/*
 * Declares paired get and save operations for the selected account, token view type, dark mode,
 * security test number and encrypted value. Callers and the DI module depend on this contract
 * rather than the SharedPreferences-backed class.
 */
package com.zendetra.authy.user.repository

import com.zendetra.authy.ui.viewholders.tokens.TokensView
import com.zendetra.authy.user.entity.SelectedAccount

interface UserPreferencesRepositoryContract {
    fun saveSelectedAccount(selectedAccount: SelectedAccount)

    fun getSelectedAccount(): SelectedAccount?

    fun getPreferredView(): TokensView.Type

    fun savePreferredView(type: TokensView.Type)

    fun getDarkMode(): Int

    fun saveDarkMode(mode: Int)

    fun getSecurityTestNumber(): Int

    fun saveSecurityTestNumber(securityTestNumber: Int)

    fun getEncryptedValue(): String?

    fun saveEncryptedValue(encryptedValue: String)
}
