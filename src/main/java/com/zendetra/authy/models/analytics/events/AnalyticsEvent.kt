package com.zendetra.authy.models.analytics.events

/**
 * An analytics event: what it carries is its EventDTO.
 */
interface AnalyticsEvent {
    val eventDTO: EventDTO
}
