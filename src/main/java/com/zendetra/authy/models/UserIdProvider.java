package com.zendetra.authy.models;

/**
 * The server's id of the account this device is registered to.
 */
public interface UserIdProvider {
    String getId();

    void setId(String id);
}
