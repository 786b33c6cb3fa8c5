/*
 * Bus event carrying the token whose upload failed, together with the exception that stopped it.
 */
package com.zendetra.authy.models.tokens;

import com.zendetra.authy.models.events.DataEvent;

public class TokenUploadingFailedEvent extends DataEvent<Token> {
    private final Throwable error;

    public TokenUploadingFailedEvent(Token token, Throwable error) {
        super(token);
        this.error = error;
    }

    public Throwable getError() {
        return error;
    }
}
