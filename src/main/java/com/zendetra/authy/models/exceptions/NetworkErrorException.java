package com.zendetra.authy.models.exceptions;

import java.io.IOException;

/**
 * No connection, or the request failed on its way. An IOException, so OkHttp interceptors can
 * throw it.
 */
public class NetworkErrorException extends IOException {

    public NetworkErrorException() {
        super("Network error");
    }
}
