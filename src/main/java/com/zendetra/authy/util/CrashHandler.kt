package com.zendetra.authy.util

import android.content.Context

import com.zendetra.authy.models.analytics.AnalyticsController
import com.zendetra.authy.models.analytics.events.ErrorEvent
import com.zendetra.authy.models.analytics.events.EventFactory
import com.zendetra.authy.models.analytics.events.EventType

/**
 * Becomes the default handler of uncaught exceptions: sends a CRASH event with the stack trace,
 * then hands the exception on to the handler it replaced.
 */
class CrashHandler(context: Context, private val analyticsController: AnalyticsController) : Thread.UncaughtExceptionHandler {

    private val previousHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    init {
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            val event = EventFactory.createEvent<ErrorEvent>(EventType.CRASH)
            event.stackTrace = android.util.Log.getStackTraceString(throwable)
            analyticsController.sendErrorEvent(event)
        } finally {
            previousHandler?.uncaughtException(thread, throwable)
        }
    }
}
