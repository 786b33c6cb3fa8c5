package com.zendetra.authy.util;

public final class Preconditions {

    private Preconditions() {
    }

    /**
     * Throws IllegalArgumentException with the message when the condition is false.
     */
    public static void assertThat(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Throws NullPointerException with the message when the object is null.
     */
    public static void assertNotNull(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }
}
