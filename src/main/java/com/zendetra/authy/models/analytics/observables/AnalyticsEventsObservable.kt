/*
 * Funnels analytics events through one PublishSubject that subscribers reach via getObservable. A
 * PublishSubject passes on only events emitted after a subscriber joins, so earlier events are not
 * replayed.
 */
package com.zendetra.authy.models.analytics.observables

import android.os.Handler
import android.os.Looper

import com.zendetra.authy.models.analytics.events.AnalyticsEvent

import rx.Observable
import rx.subjects.PublishSubject

class AnalyticsEventsObservable {
    private val eventsQueue = PublishSubject.create<AnalyticsEvent>()
    private val handler = Handler(Looper.getMainLooper())

    fun getObservable(): Observable<AnalyticsEvent> {
        return eventsQueue
    }

    @JvmOverloads
    fun add(event: AnalyticsEvent, delayed: Boolean = false) {
        // delayed events are emitted 500 ms later on the main looper
        if (delayed) {
            // The delayed emission runs on the main thread, whatever thread called add.
            handler.postDelayed({ eventsQueue.onNext(event) }, 500L)
        } else {
            eventsQueue.onNext(event)
        }
    }
}
