package com.zendetra.authy.models.analytics.authentication

import com.zendetra.authy.api.apis.DevicesApi

/**
 * The source of the token that would authenticate uploads of the analytics log
 * (DevicesApi.getLogToken, kept in the storage). Nothing uploads the events here, so it has no
 * members yet.
 */
class AuthenticationLogTokenManager(storage: AuthenticationLogTokenStorage, devicesApi: DevicesApi)
