/*
 * Enrolls the current user and device in the app described by a scanned JWT, and separately starts
 * a resync of Authy tokens. addApp checks connectivity first, then reads the user id and device id
 * and sends them with the JWT's token to the apps API.
 */
package com.zendetra.authy.apps.authy.datasource

import com.zendetra.authy.api.apis.AppsApi
import com.zendetra.authy.apps.authy.datasource.model.EnrollUserToAppResponse
import com.zendetra.authy.models.DeviceIdProvider
import com.zendetra.authy.models.UserIdProvider
import com.zendetra.authy.models.exceptions.ExceptionHelper
import com.zendetra.authy.models.exceptions.NetworkErrorException
import com.zendetra.authy.models.tokens.TokensCollection
import com.zendetra.authy.scan.entity.AuthyAppJWT
import com.zendetra.authy.util.NetworkConnectionHelper

import javax.inject.Inject

class AuthyAppsNetworkDataSource @Inject constructor(
    val appsApi: AppsApi,
    val userIdProvider: UserIdProvider,
    val deviceIdProvider: DeviceIdProvider,
    val tokensCollection: TokensCollection,
    val networkConnectionHelper: NetworkConnectionHelper
) {
    suspend fun addApp(authyAppJWT: AuthyAppJWT): EnrollUserToAppResponse {
        // Fails before any id is read or the API is called; this exception is thrown outside the
        // try, so it is not passed through ExceptionHelper.
        if (!networkConnectionHelper.isConnected()) throw NetworkErrorException()

        val id = userIdProvider.getId()
        val deviceId = deviceIdProvider.getDeviceId()
        val token = authyAppJWT.token
        try {
            return appsApi.enrollUserInAuthyApp(id, deviceId, token)
        } catch (e: Exception) {
            // Any failure of the API call reaches callers only as the exception
            // ExceptionHelper.create builds from it.
            throw ExceptionHelper.create(e)
        }
    }

    fun syncApps() {
        tokensCollection.synchronizeAuthyTokens(true, false)
    }
}
