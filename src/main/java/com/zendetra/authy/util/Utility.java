package com.zendetra.authy.util;

public final class Utility {

    private Utility() {
    }

    /**
     * The leading n decimal digits of value, e.g. 1234567 with n = 3 gives 123. A value with n
     * digits or fewer comes back unchanged.
     */
    public static long getFirstNDigits(long value, int n) {
        int digits = String.valueOf(Math.abs(value)).length();
        for (int i = digits; i > n; i--) {
            value /= 10;
        }
        return value;
    }
}
