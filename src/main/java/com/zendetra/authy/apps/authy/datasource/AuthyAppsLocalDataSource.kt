/*
 * Looks up a locally stored Authy token by serial id, returning null when the tokens collection
 * has no match.
 */
package com.zendetra.authy.apps.authy.datasource

import com.zendetra.authy.models.data.sync.AuthyToken
import com.zendetra.authy.models.tokens.TokensCollection

import javax.inject.Inject

class AuthyAppsLocalDataSource @Inject constructor(private val tokensCollection: TokensCollection) {

    fun getAuthyApp(serialId: Long): AuthyToken? = tokensCollection.findBySerialId(serialId)
}
