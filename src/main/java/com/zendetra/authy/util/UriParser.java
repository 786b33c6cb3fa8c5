package com.zendetra.authy.util;

import java.util.List;

/**
 * Reads the scheme and the raw query parameters of a uri given as T.
 */
public interface UriParser<T> {

    void init(T uri);

    List<Parameter> getRawQueryParameters();

    String getScheme();
}
