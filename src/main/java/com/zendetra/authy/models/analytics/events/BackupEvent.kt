package com.zendetra.authy.models.analytics.events

/**
 * The backups of authenticator accounts: on, off, their password and its reminder.
 */
class BackupEvent(val type: EventType) : BaseEvent() {

    /**
     * Where the backups were turned on or off from.
     */
    enum class BackupMode { SETTINGS }

    init {
        eventDTO.event = type.getName()
        eventDTO.message = type.message
        eventDTO.level = "info"
    }

    fun setBackupMode(backupMode: BackupMode) {
        eventDTO.objects.app.backupMode = backupMode.name
    }
}
