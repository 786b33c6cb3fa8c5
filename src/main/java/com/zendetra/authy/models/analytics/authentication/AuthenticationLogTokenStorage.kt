package com.zendetra.authy.models.analytics.authentication

import android.content.Context

/**
 * Where the analytics log token would be kept. Nothing uploads the events here
 * (see KinesisAnalyticsManager), so no token is ever asked for or kept.
 */
class AuthenticationLogTokenStorage(context: Context)
