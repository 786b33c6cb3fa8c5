/*
 * An image view that plays fingerprint animations over a coloured circle background. Construction
 * loads four animated vector drawables, sets the background and starts the intro animation. After
 * that, each assignment to state swaps in the matching animation, moves animationCallback onto it
 * and fades the background from the last circle colour to the one for the new state. circleColor
 * holds the most recent target colour, so each fade starts where the previous one ended.
 */
package com.zendetra.authy.ui

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import com.zendetra.authy.R

class FingerprintView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    enum class STATE {
        SCAN,
        SUCCESS,
        ERROR
    }

    private val argbEvaluator = ArgbEvaluator()
    private lateinit var showFingerprint: AnimatedVectorDrawableCompat
    private lateinit var scanFingerprint: AnimatedVectorDrawableCompat
    private lateinit var fingerprintToTick: AnimatedVectorDrawableCompat
    private lateinit var fingerprintToCross: AnimatedVectorDrawableCompat
    private var circleColor: Int = 0
    var animationCallback: Animatable2Compat.AnimationCallback? = null

    /**
     * The initial SCAN value is only the stored field; the setter, and with it the scan animation,
     * runs only on a later assignment.
     */
    var state: STATE = STATE.SCAN
        set(value) {
            // Detaches the callback from all four drawables first, so only the newly started
            // animation reports to it.
            unregisterCallbacks()
            when (value) {
                STATE.SCAN -> setFingerprintDrawable(
                    scanFingerprint,
                    ContextCompat.getColor(context, R.color.circle_default)
                )
                STATE.SUCCESS -> setFingerprintDrawable(
                    fingerprintToTick,
                    ContextCompat.getColor(context, R.color.circle_success)
                )
                STATE.ERROR -> setFingerprintDrawable(
                    fingerprintToCross,
                    ContextCompat.getColor(context, R.color.circle_error)
                )
            }

            field = value
        }

    init {
        initAnimatedDrawables(context)
        initBackground(context)
        setImageDrawable(showFingerprint)
        showFingerprint.start()
    }

    private fun initAnimatedDrawables(context: Context) {
        // The !! makes construction throw if a drawable resource cannot be loaded.
        showFingerprint = AnimatedVectorDrawableCompat.create(context, R.drawable.show_fingerprint)!!
        scanFingerprint = AnimatedVectorDrawableCompat.create(context, R.drawable.scan_fingerprint)!!
        fingerprintToTick = AnimatedVectorDrawableCompat.create(context, R.drawable.fingerprint_to_tick)!!
        fingerprintToCross = AnimatedVectorDrawableCompat.create(context, R.drawable.fingerprint_to_cross)!!
    }

    private fun initBackground(context: Context) {
        setBackgroundResource(R.drawable.fingerprint_background)
        circleColor = ContextCompat.getColor(context, R.color.circle_default)
    }

    private fun unregisterCallbacks() {
        if (animationCallback != null) {
            showFingerprint.unregisterAnimationCallback(animationCallback!!)
            scanFingerprint.unregisterAnimationCallback(animationCallback!!)
            fingerprintToTick.unregisterAnimationCallback(animationCallback!!)
            fingerprintToCross.unregisterAnimationCallback(animationCallback!!)
        }
    }

    private fun animateAndSetBackgroundColor(to: Int) {
        // ObjectAnimator drives the background drawable's color property, so the background must
        // expose a setColor(Int) setter for the fade to take effect.
        objectAnimatorOfArgb(background, "color", circleColor, to).start()
        circleColor = to
    }

    private fun objectAnimatorOfArgb(target: Any, propertyName: String, vararg values: Int): ObjectAnimator {
        val objectAnimator = ObjectAnimator.ofInt(target, propertyName, *values)
        // ArgbEvaluator interpolates each colour channel separately; plain int interpolation
        // between two packed colours would pass through unrelated hues.
        objectAnimator.setEvaluator(argbEvaluator)
        return objectAnimator
    }

    private fun setFingerprintDrawable(drawable: AnimatedVectorDrawableCompat, circleColor: Int) {
        setImageDrawable(drawable)
        // The callback is registered before start so it receives this run's start and end events.
        animationCallback?.let { drawable.registerAnimationCallback(it) }
        drawable.start()

        animateAndSetBackgroundColor(circleColor)
    }

}
