// Stand-in for the maker's OneTouch library (not served by any registry): its error.
package com.zendetra.onetouch;

/**
 * A failed OneTouch call: either the server's error (with its error code, e.g. "60129" when the
 * device's public key is unknown) or a connection error.
 */
public class OneTouchException extends Exception {
    private final String errorCode;
    private final boolean connectionError;

    public OneTouchException(String message, String errorCode, boolean connectionError, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
        this.connectionError = connectionError;
    }

    /**
     * The server's error code, or null when the call did not reach the server.
     */
    public String getErrorCode() {
        return errorCode;
    }

    public boolean isConnectionError() {
        return connectionError;
    }
}
