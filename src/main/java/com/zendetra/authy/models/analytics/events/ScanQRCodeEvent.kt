/*
 * Analytics event for QR scans that starts at info level. The errorName and scheme properties read
 * and write the DTO's app object directly.
 */
package com.zendetra.authy.models.analytics.events

class ScanQRCodeEvent(val type: EventType) : BaseEvent() {
    init {
        eventDTO.event = type.getName()
        eventDTO.message = type.message
        eventDTO.level = "info"
    }

    var errorName: String?
        get() = eventDTO.objects.app.errorName
        set(value) {
            // Any assignment, even null, raises the event to error level, and nothing lowers it
            // again.
            eventDTO.level = "error"
            eventDTO.objects.app.errorName = value
        }

    var scheme: String?
        get() = eventDTO.objects.app.scheme
        set(value) {
            eventDTO.objects.app.scheme = value
        }

}
