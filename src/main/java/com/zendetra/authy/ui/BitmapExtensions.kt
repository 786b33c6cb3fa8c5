/*
 * Bitmap helpers: one judges whether most of an image is dark by counting low-luminance pixels,
 * the other returns a colour-inverted copy.
 */
package com.zendetra.authy.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint

fun Bitmap.isDark(): Boolean {
    val pixels = IntArray(width * height)
    getPixels(pixels, 0, width, 0, 0, width, height)
    var darkPixels = 0
    // A true result needs more than 70% dark pixels; each pixel equal to 0 lowers the bar by one,
    // so 100 pixels with 20 zeros need 51 dark ones.
    var threshold = 0.7f * (width * height)

    for (pixel in pixels) {
        if (pixel == 0) { // If the pixel is transparent
            threshold--
            continue
        }

        val red = Color.red(pixel)
        val green = Color.green(pixel)
        val blue = Color.blue(pixel)
        val luminance = (0.299 * red + 0.587 * green + 0.114 * blue).toInt()
        if (luminance < 50) {
            darkPixels++
            if (darkPixels > threshold) {
                return true
            }
        }
    }

    return false
}

fun Bitmap.invert(): Bitmap {
    val bmpMutable = copy(config, true)

    val canvas = Canvas(bmpMutable)
    val paint = Paint()
    val matrix = ColorMatrix()
    // Maps each of red, green and blue c to 255 - c and keeps alpha unchanged.
    matrix.set(floatArrayOf(-1f, 0f, 0f, 0f, 255f, 0f, -1f, 0f, 0f, 255f, 0f, 0f, -1f, 0f, 255f, 0f, 0f, 0f, 1f, 0f))
    val filter = ColorMatrixColorFilter(matrix)
    paint.colorFilter = filter
    canvas.drawBitmap(this, 0f, 0f, paint)

    return bmpMutable
}
