/*
 * Bus event carrying the token whose upload has just started.
 */
package com.zendetra.authy.models.tokens;

import com.zendetra.authy.models.events.DataEvent;

public class TokenUploadingEvent extends DataEvent<Token> {
    public TokenUploadingEvent(Token token) {
        super(token);
    }
}
