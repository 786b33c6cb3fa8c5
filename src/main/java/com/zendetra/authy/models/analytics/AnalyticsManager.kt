package com.zendetra.authy.models.analytics

import com.zendetra.authy.models.analytics.events.AnalyticsEvent

/**
 * Takes the events that AnalyticsController has completed.
 */
interface AnalyticsManager {
    fun addEvent(event: AnalyticsEvent)
}
