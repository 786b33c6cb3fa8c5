/*
 * Contract between a token screen and its host: a view exposes its adapter, layout type and
 * selected token, and takes lifecycle, search, menu and navigation calls. It reports user actions
 * and decryption failures back through Listener, which TokensParentView calls for clicks, edits,
 * removals and corrupted tokens.
 */
package com.zendetra.authy.ui.viewholders.tokens

import android.app.Activity
import android.view.Menu
import android.view.View

import com.zendetra.authy.R
import com.zendetra.authy.models.analytics.events.AccountEvent
import com.zendetra.authy.models.data.sync.AuthyToken
import com.zendetra.authy.models.exceptions.CryptoException
import com.zendetra.authy.models.tokens.Token
import com.zendetra.authy.ui.common.TokenRecyclerAdapter

interface TokensView {

    val adapter: TokenRecyclerAdapter
    val type: Type
    var selectedToken: Token?

    fun inflate(context: Activity): View?
    fun setTokens(tokens: List<Token>)
    fun onBackPressed(): Boolean
    fun setVisible(visible: Boolean)
    fun restartTimer()
    fun search(searchQuery: String)
    fun onPrepareOptionsMenu(menu: Menu): Boolean
    fun showToken(token: Token)
    fun showFirstToken()
    fun setActionBar(actionBar: MainActionBar)

    interface Listener {
        fun onDecryptTokens()
        // Both arguments are nullable; TokensParentView passes the token it failed to read and the
        // CryptoException thrown.
        fun onTokenCorrupted(token: Token?, cryptoException: CryptoException?)
        fun onShowToken(token: Token)
        fun onTokenSelected(
            token: Token?,
            viewMode: AccountEvent.ViewMode?,
            accountRow: Int,
            accountColumn: Int
        )
        fun onTokenCopied(token: Token)
        fun onShowTransactions(selectedToken: Token)
        fun onScanTransaction(selectedToken: AuthyToken?)
        fun onEditToken(token: Token)
        fun onRemoveToken(token: Token)
        fun changeEncryptedViewVisibility(visible: Boolean?)
    }

    /**
     * Each constant holds the icon and menu title of the other layout, so the options menu offers
     * a switch away from the current one.
     */
    enum class Type(val iconDrawable: Int, val title: Int) {
        list(R.drawable.icon_grid, R.string.options_menu_show_grid),
        grid(R.drawable.icon_list, R.string.options_menu_show_list);
    }

}
