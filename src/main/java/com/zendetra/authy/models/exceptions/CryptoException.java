package com.zendetra.authy.models.exceptions;

/**
 * A token's seed could not be decrypted or turned into a code.
 */
public class CryptoException extends Exception {

    public CryptoException(String message) {
        super(message);
    }

    public CryptoException(String message, Throwable cause) {
        super(message, cause);
    }
}
