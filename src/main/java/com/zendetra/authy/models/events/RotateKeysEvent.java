package com.zendetra.authy.models.events;

/**
 * The server asked for a key rotation; the data is the nonce it sent.
 */
public class RotateKeysEvent extends DataEvent<String> {

    public RotateKeysEvent(String nonce) {
        super(nonce);
    }
}
