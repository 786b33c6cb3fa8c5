/*
 * Models each row of a token list as either a token row keyed by its token's id or a header row
 * with one fixed id.
 */
package com.zendetra.authy.ui.adapters

import com.zendetra.authy.models.tokens.Token

sealed class DataItem {
    abstract val id: String

    data class TokenItem(val token: Token) : DataItem() {
        override val id: String = token.id
    }

    data class HeaderItem(val title: String) : DataItem() {
        override val id: String = Long.MIN_VALUE.toString()
    }
}
