/*
 * Colour-int helpers: darkness by relative luminance below 0.35, and RGB inversion returning an
 * opaque colour.
 */
package com.zendetra.authy.ui

import android.graphics.Color

import androidx.core.graphics.ColorUtils

fun isDark(color: Int): Boolean = ColorUtils.calculateLuminance(color) < 0.35

fun invert(color: Int) = Color.rgb(255 - Color.red(color), 255 - Color.green(color), 255 - Color.blue(color))
