package com.zendetra.authy.util;

import android.graphics.Color;

public final class ColorHelper {

    private ColorHelper() {
    }

    /**
     * The color with each of red, green and blue lowered by the given percent; alpha is kept.
     */
    public static int darken(int color, float percent) {
        float factor = 1f - percent / 100f;
        return Color.argb(Color.alpha(color),
                Math.round(Color.red(color) * factor),
                Math.round(Color.green(color) * factor),
                Math.round(Color.blue(color) * factor));
    }

    /**
     * Perceived brightness from 0 (black) to 1 (white).
     */
    public static float getLuminance(int color) {
        return (0.299f * Color.red(color) + 0.587f * Color.green(color) + 0.114f * Color.blue(color)) / 255f;
    }
}
