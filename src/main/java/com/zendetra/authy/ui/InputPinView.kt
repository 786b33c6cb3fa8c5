package com.zendetra.authy.ui

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.zendetra.authy.Constants
import com.zendetra.authy.R

/**
 * PIN entry: the digits go to a hidden field (R.id.pinHidden) and show as dots. A full-length PIN
 * is handed to the listener and the field is cleared for the next try.
 */
class InputPinView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), TextWatcher {

    interface OnPinEntered {
        fun validatePin(pin: String): Boolean
        fun enteredASinglePinCharacter()
        fun isDisallowedToEnterPin(): Boolean
    }

    private val pinHidden: EditText
    private val pinDots: TextView
    private val pinError: TextView
    private var onPinEntered: OnPinEntered? = null
    private var pinLength = Constants.Config.PROTECTION_PIN_LENGTH

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_input_pin, this)
        pinHidden = findViewById(R.id.pinHidden)
        pinDots = findViewById(R.id.pinDots)
        pinError = findViewById(R.id.pinError)
        pinHidden.addTextChangedListener(this)
        setPinLength(pinLength)
        // Taps anywhere on the view bring the keyboard back to the hidden field.
        setOnClickListener { pinHidden.requestFocus() }
    }

    fun setOnPinEntered(onPinEntered: OnPinEntered) {
        this.onPinEntered = onPinEntered
    }

    fun setPinLength(pinLength: Int) {
        this.pinLength = pinLength
        pinHidden.filters = arrayOf(InputFilter.LengthFilter(pinLength))
        pinHidden.setText("")
    }

    /**
     * An empty message hides the error line; any other shows it and shakes the dots.
     */
    fun showError(message: String) {
        pinError.text = message
        pinError.visibility = if (message.isEmpty()) View.GONE else View.VISIBLE
        if (message.isNotEmpty()) pinDots.vibrateAnimationOnXAxis()
    }

    override fun afterTextChanged(editable: Editable) {
        val pin = editable.toString()
        pinDots.text = "\u25CF".repeat(pin.length) + "\u25CB".repeat(pinLength - pin.length)
        val listener = onPinEntered ?: return
        if (pin.isEmpty()) return
        listener.enteredASinglePinCharacter()
        if (pin.length == pinLength) {
            pinHidden.setText("")
            if (!listener.isDisallowedToEnterPin()) listener.validatePin(pin)
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}
