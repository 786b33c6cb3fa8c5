@file:JvmName("TokenSelectorKt")

package com.zendetra.authy.models.tokens

/**
 * These are preference keys shared with TokenSelector. Renaming them loses saved selections.
 */
const val TOKEN_ID_KEY = "token_id"
const val FACTOR_SID_KEY = "factor_sid"
