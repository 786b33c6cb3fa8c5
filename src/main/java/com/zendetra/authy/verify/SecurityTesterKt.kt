@file:JvmName("SecurityTesterKt")

package com.zendetra.authy.verify

import android.content.Context
import com.zendetra.authy.models.analytics.AnalyticsController
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract

/**
 * Runs 1..10 load the existing keys; after that the counter resets to 0 and the keys are
 * recreated.
 */
internal const val CALLS_TO_GET_KEY = 10
internal const val SECONDS_BETWEEN_EXECUTIONS: Long = 30

internal const val STORAGE_TEST_ALIAS = "enpt"

/**
 * Delegates to SecurityTester, which throttles the calls and works on the IO dispatcher.
 */
fun testSecurity(
    value: String,
    userPreferencesRepository: UserPreferencesRepositoryContract,
    context: Context,
    analyticsController: AnalyticsController
) {
    SecurityTester.test(value, userPreferencesRepository, context, analyticsController)
}
