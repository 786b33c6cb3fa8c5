package com.zendetra.authy.models.analytics.events

import com.zendetra.authy.api.apis.RegistrationApi

/**
 * The registration steps; the finish carries how the phone was verified.
 */
class RegistrationEvent(val type: EventType) : BaseEvent() {
    init {
        eventDTO.event = type.getName()
        eventDTO.message = type.message
        eventDTO.level = "info"
    }

    fun setVerificationMethod(method: RegistrationApi.PinType?) {
        eventDTO.objects.app.verificationMethod = method?.name
    }
}
