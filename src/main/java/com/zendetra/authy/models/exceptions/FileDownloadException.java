/*
 * A checked exception that carries only a message, with no cause.
 */
package com.zendetra.authy.models.exceptions;

public class FileDownloadException extends Exception {

    public FileDownloadException(String message) {
        super(message);
    }
}
