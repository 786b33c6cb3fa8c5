package com.zendetra.authy.models.analytics.events

import com.zendetra.authy.models.tokens.Token

/**
 * What the user does with an account, and the logo searches of a new one.
 */
class AccountEvent(val type: EventType) : BaseEvent() {

    /**
     * The layout the account was selected in.
     */
    enum class ViewMode { LIST, GRID }

    init {
        eventDTO.event = type.getName()
        eventDTO.message = type.message
        eventDTO.level = "info"
    }

    /**
     * Records the account's id and type; its name stays out of the event.
     */
    fun setInfoFromToken(token: Token) {
        eventDTO.objects.app.id = token.id
        eventDTO.objects.app.type = token.type.name
    }

    fun setSelection(viewMode: ViewMode?, row: Int, column: Int) {
        eventDTO.objects.app.viewMode = viewMode?.name
        eventDTO.objects.app.row = row
        eventDTO.objects.app.column = column
    }

    fun setLogo(logo: String?) {
        eventDTO.objects.app.logo = logo
    }

    fun setLogoSearched(logoSearched: String?) {
        eventDTO.objects.app.logoSearched = logoSearched
    }

    fun setLogoFound(logoFound: Boolean) {
        eventDTO.objects.app.logoFound = logoFound
    }

    fun setIsNew(isNew: Boolean) {
        eventDTO.objects.app.isNew = isNew
    }

    fun setIsGeneric(isGeneric: Boolean) {
        eventDTO.objects.app.isGeneric = isGeneric
    }
}
