/*
 * Dispatches a push payload to the first handler, in list order, whose matches returns true.
 */
package com.zendetra.authy.models.push.messaging;

import android.os.Bundle;

import java.util.List;

public class PushMessageParser {

    private List<PushMessageHandler> messageHandlers;

    public PushMessageParser(List<PushMessageHandler> messageHandlers) {
        this.messageHandlers = messageHandlers;
    }

    public PushMessageHandler findMatch(Bundle data) {
        for (PushMessageHandler pushMessageHandler : messageHandlers) {
            if (pushMessageHandler.matches(data)) {
                return pushMessageHandler;
            }
        }
        // With no match, or an empty list, DEFAULT is returned, so executeMatch still has a
        // handler to run and to return.
        return PushMessageHandler.DEFAULT;
    }

    public PushMessageHandler executeMatch(Bundle data) {
        final PushMessageHandler messageHandler = findMatch(data);
        messageHandler.execute(data);
        return messageHandler;
    }

}
