package com.zendetra.authy.models.events;

/**
 * A bus event that carries one value.
 */
public class DataEvent<T> {

    private final T data;

    public DataEvent(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
