// Stand-in for the maker's commonandroid library (not served by any registry): its log sink.
package com.zendetra.commonandroid.external;

/**
 * Receives the exceptions that the library logs; the app registers one with
 * {@link com.zendetra.commonandroid.internal.util.Logger#addAdapter}.
 */
public interface LogAdapter {
    void logException(Exception exception);
}
