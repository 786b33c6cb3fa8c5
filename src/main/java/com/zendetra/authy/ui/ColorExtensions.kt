package com.zendetra.authy.ui

import android.graphics.Color

import androidx.core.graphics.ColorUtils

/**
 * calculateLuminance returns 0..1, and anything below 0.35 counts as dark.
 */
fun Int.isDark(): Boolean = ColorUtils.calculateLuminance(this) < 0.35

/**
 * Alpha is dropped, so the result is always opaque.
 */
fun Int.invert() = Color.rgb(255 - Color.red(this), 255 - Color.green(this), 255 - Color.blue(this))
