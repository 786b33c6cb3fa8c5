/*
 * Bus event carrying the token whose upload has just succeeded.
 */
package com.zendetra.authy.models.tokens;

import com.zendetra.authy.models.events.DataEvent;

public class TokenUploadedEvent extends DataEvent<Token> {
    public TokenUploadedEvent(Token token) {
        super(token);
    }
}
