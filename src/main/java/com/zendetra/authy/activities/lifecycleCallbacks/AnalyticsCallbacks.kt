/*
 * Sends app-session analytics from activity lifecycle events, using the activeActivitiesCount read
 * after each super call. The first started activity marks the session start and sends an init
 * event carrying the dark-mode flag. When the count reaches zero on a stop, it sends the session
 * length and resets the session id. Every created activity also creates the crash handler if it
 * does not exist yet, replaces the log adapters and passes its intent to push-notification open
 * tracking.
 */
package com.zendetra.authy.activities.lifecycleCallbacks

import android.app.Activity
import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatDelegate

import com.zendetra.authy.models.analytics.AnalyticsController
import com.zendetra.authy.models.analytics.events.AppSessionEvent
import com.zendetra.authy.models.analytics.events.EventFactory
import com.zendetra.authy.models.analytics.events.EventType
import com.zendetra.authy.models.analytics.events.PushNotificationOpenEventHelper
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract
import com.zendetra.authy.util.ConcreteLogAdapter
import com.zendetra.authy.util.CrashHandler
import com.zendetra.authy.util.DeviceHelper
import com.zendetra.authy.util.TimeUtils
import com.zendetra.commonandroid.internal.util.Logger

import javax.inject.Inject

class AnalyticsCallbacks @Inject constructor(
    private val analyticsController: AnalyticsController,
    private val userPreferencesRepositoryContract: UserPreferencesRepositoryContract,
    private val context: Context
) : ActivityLifecycleCallbacks() {

    private lateinit var crashHandler: CrashHandler

    /**
     * Holds the start time while a session is open, then is overwritten with the elapsed time when
     * the session ends. For example, a start at 10,000 and a stop at 70,000 leave 60,000 ms, which
     * is passed to millisToSeconds.
     */
    private var sessionTimeMillis: Long = 0

    override fun onActivityStarted(activity: Activity?) {
        super.onActivityStarted(activity)
        when (activeActivitiesCount) {
            1 -> {
                sessionTimeMillis = System.currentTimeMillis()
                val event = EventFactory.createEvent(EventType.APP_INIT) as AppSessionEvent
                // Only MODE_NIGHT_YES counts as dark mode. Any other stored mode sends false.
                event.darkMode = userPreferencesRepositoryContract.getDarkMode() == AppCompatDelegate.MODE_NIGHT_YES
                analyticsController.sendAppSessionEvent(event)
            }
        }
    }

    override fun onActivityStopped(activity: Activity?) {
        super.onActivityStopped(activity)
        when (activeActivitiesCount) {
            0 -> {
                sessionTimeMillis = System.currentTimeMillis() - sessionTimeMillis
                val event = EventFactory.createEvent(EventType.APP_SESSION) as AppSessionEvent
                event.sessionTime = TimeUtils.millisToSeconds(sessionTimeMillis)
                analyticsController.sendAppSessionEvent(event)
                // The session id is reset only after the session event is sent, so that event
                // still carries the old id.
                DeviceHelper.resetSessionId(context)
            }
        }
    }

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
        initCrashHandler()
        initLogger()
        PushNotificationOpenEventHelper.processIntent(context, analyticsController, activity?.intent)
    }

    private fun initLogger() {
        // Clearing first stops each activity creation from adding another ConcreteLogAdapter.
        Logger.clearAdapters()
        Logger.addAdapter(ConcreteLogAdapter())
    }

    private fun initCrashHandler() {
        // The handler is created at most once per callbacks instance, on the first activity
        // created.
        if (!::crashHandler.isInitialized) {
            crashHandler = CrashHandler(context, analyticsController)
        }
    }
}
