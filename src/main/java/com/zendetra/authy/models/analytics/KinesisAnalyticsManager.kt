package com.zendetra.authy.models.analytics

import com.google.gson.Gson
import com.zendetra.authy.models.analytics.events.AnalyticsEvent
import com.zendetra.authy.util.Log
import java.io.File
import java.io.IOException
import java.util.UUID

/**
 * Keeps each event, serialized to JSON, in a file of its own in dir. There is no analytics
 * service to upload them to, so nothing is sent.
 */
class KinesisAnalyticsManager(private val serializer: Gson, private val dir: File) : AnalyticsManager {

    override fun addEvent(event: AnalyticsEvent) {
        try {
            File(dir, "${System.currentTimeMillis()}-${UUID.randomUUID()}.json")
                .writeText(serializer.toJson(event.eventDTO))
        } catch (e: IOException) {
            // A lost event must not break what the user is doing.
            Log.logException(e)
        }
    }
}
