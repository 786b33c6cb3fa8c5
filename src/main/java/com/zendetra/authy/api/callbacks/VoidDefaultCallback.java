package com.zendetra.authy.api.callbacks;

/**
 * Ignores the result; failures are only logged.
 */
public class VoidDefaultCallback<T> extends DefaultCallback<T> {

    @Override
    public void onSuccess(T result) {
    }
}
