/*
 * Shakes a view sideways through shrinking offsets that end at 0, leaving it at rest; duration
 * covers the whole shake in milliseconds.
 */
package com.zendetra.authy.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

fun View.vibrateAnimationOnXAxis(duration: Long = 500) {
    val animatorSet = AnimatorSet()
    val shakeAnim = ObjectAnimator.ofFloat(
        this, "translationX",
        -50f, 50f, -30f, 30f, -20f, 20f, -5f, 5f, 0f
    )

    shakeAnim.duration = duration

    animatorSet.playTogether(shakeAnim)

    animatorSet.start()
}
