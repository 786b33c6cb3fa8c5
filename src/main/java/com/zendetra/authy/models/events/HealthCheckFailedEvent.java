package com.zendetra.authy.models.events;

import com.zendetra.authy.models.data.sync.AuthyToken;

/**
 * A seed failed the server's check; the data is its token, or null for the master token.
 */
public class HealthCheckFailedEvent extends DataEvent<AuthyToken> {

    public HealthCheckFailedEvent(AuthyToken token) {
        super(token);
    }
}
