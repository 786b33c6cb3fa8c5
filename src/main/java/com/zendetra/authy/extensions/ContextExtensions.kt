/*
 * Builds bitmap decode options that turn off density scaling and record the device density, capped
 * at high density.
 */
package com.zendetra.authy.extensions

import android.content.Context
import android.graphics.BitmapFactory
import android.util.DisplayMetrics

fun Context.getDefaultDecodeOptions(): BitmapFactory.Options = BitmapFactory.Options().apply {
        inScaled = false
        inDensity = resources.displayMetrics.densityDpi
        inTargetDensity = 0
        // For example, a 480 dpi device is recorded as 240.
        if (inDensity > DisplayMetrics.DENSITY_HIGH) {
            inDensity = DisplayMetrics.DENSITY_HIGH
        }
    }
