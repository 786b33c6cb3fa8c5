package com.zendetra.authy.models.exceptions;

/**
 * The server answered with an HTTP error and a message in its body.
 */
public class ServerErrorException extends Exception {

    private final int code;

    public ServerErrorException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
