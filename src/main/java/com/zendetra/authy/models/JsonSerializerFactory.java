package com.zendetra.authy.models;

import com.google.gson.Gson;

/**
 * The one Gson that the app's local stores and the analytics files serialize with.
 */
public class JsonSerializerFactory {

    private static final Gson GSON = new Gson();

    public static Gson get() {
        return GSON;
    }
}
