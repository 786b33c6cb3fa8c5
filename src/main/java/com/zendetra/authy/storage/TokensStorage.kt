package com.zendetra.authy.storage

import com.zendetra.authy.models.tokens.Token

/**
 * Where TokensCollection keeps its tokens between runs.
 */
interface TokensStorage {

    /**
     * The stored tokens, not yet injected; empty when none are stored.
     */
    fun load(): MutableList<Token>

    fun save(tokens: List<Token>)
}
