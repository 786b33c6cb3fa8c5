/*
 * Analytics event that reports the results of the encryption, signing and preferences tests. Each
 * flag is copied into the DTO's device object when it is assigned.
 */
package com.zendetra.authy.models.analytics.events

class SecurityTestEvent(val type: EventType) : BaseEvent() {
    /**
     * Until a flag is assigned, the DTO keeps its own default rather than the false held here.
     */
    var testEncrypt: Boolean = false
        set(value) {
            eventDTO.objects.device.testEncrypt = value
            field = value
        }

    var testSign: Boolean = false
        set(value) {
            eventDTO.objects.device.testSign = value
            field = value
        }

    var testPreferences: Boolean = false
        set(value) {
            eventDTO.objects.device.testPreferences = value
            field = value
        }

    init {
        eventDTO.event = type.getName()
        eventDTO.message = type.message
        eventDTO.level = "info"
    }
}
