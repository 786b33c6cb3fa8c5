package com.zendetra.authy.models.events;

import com.zendetra.authy.models.data.sync.SyncPassword;

/**
 * The backups password was changed on another device; the data is the server's record of it.
 */
public class SyncPasswordEvent extends DataEvent<SyncPassword> {

    public SyncPasswordEvent(SyncPassword syncPassword) {
        super(syncPassword);
    }
}
