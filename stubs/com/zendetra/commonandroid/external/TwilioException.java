// Stand-in for the maker's commonandroid library (not served by any registry): its checked error.
package com.zendetra.commonandroid.external;

/**
 * A failure of the library's crypto storage (a key that can't be made, read or used, a value that
 * doesn't decrypt).
 */
public class TwilioException extends Exception {
    public TwilioException(String message, Throwable cause) {
        super(message, cause);
    }
}
