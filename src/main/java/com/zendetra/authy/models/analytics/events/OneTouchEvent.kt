package com.zendetra.authy.models.analytics.events

import com.zendetra.authy.models.tokens.Token

/**
 * Login requests (OneTouch): enabling them for an app, approving and denying.
 */
class OneTouchEvent(val type: EventType) : BaseEvent() {
    init {
        eventDTO.event = type.getName()
        eventDTO.message = type.message
        eventDTO.level = "info"
    }

    fun setInfoFromToken(token: Token) {
        eventDTO.objects.app.id = token.id
        eventDTO.objects.app.type = token.type.name
    }
}
