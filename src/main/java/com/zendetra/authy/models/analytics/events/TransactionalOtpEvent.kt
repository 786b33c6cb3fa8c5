/*
 * Builds an analytics event for a transactional OTP type on the eventDTO inherited from BaseEvent,
 * starting at info level. Each setter writes a field of the DTO's app object, and each getter
 * reads the same field back.
 */
package com.zendetra.authy.models.analytics.events

class TransactionalOtpEvent internal constructor(val type: EventType) : BaseEvent() {

    init { // initialize info level and set event and message
        eventDTO.event = type.getName()
        eventDTO.message = type.message
        eventDTO.level = "info"
    }

    /**
     * Setting an error name also raises the level to error, and no method here lowers it back to
     * info.
     */
    fun setErrorName(name: String?) {
        eventDTO.level = "error"
        eventDTO.objects.app.errorName = name
    }

    fun getErrorName(): String? {
        return eventDTO.objects.app.errorName
    }

    fun setViewType(viewType: String?) {
        eventDTO.objects.app.viewType = viewType
    }

    fun getViewType(): String? {
        return eventDTO.objects.app.viewType
    }

    fun setAppId(id: String) {
        eventDTO.objects.app.id = id
    }

    fun getAppId(): String {
        return eventDTO.objects.app.id
    }

}
