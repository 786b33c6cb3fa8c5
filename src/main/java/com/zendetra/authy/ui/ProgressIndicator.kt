package com.zendetra.authy.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.zendetra.authy.models.tokens.TokenTimer

/**
 * A bar whose filled part is the time the shown code has left; it empties as the code expires.
 * The rest of the bar shows the view's background.
 */
class ProgressIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private var progress = 0f
    private val paint = Paint().apply { color = Color.GRAY }

    fun setColor(color: Int) {
        paint.color = color
        invalidate()
    }

    fun updateTimer(tokenTimer: TokenTimer) {
        progress = tokenTimer.remainingMillis / (tokenTimer.timerLength * 1000f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width * progress.coerceIn(0f, 1f), height.toFloat(), paint)
    }
}
