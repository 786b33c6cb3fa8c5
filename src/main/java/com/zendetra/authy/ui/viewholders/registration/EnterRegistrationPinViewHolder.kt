/*
 * Collects a registration PIN and submits it to a PinHandler automatically once the typed text
 * reaches the expected length. render applies a ViewState that toggles between the editable field
 * and a progress bar and between an error message and a waiting message, then clears the field and
 * opens the keyboard. The holder watches its own field, so each edit runs afterTextChanged.
 * setPinHandler must be called before a full PIN is typed, because submission dereferences the
 * handler with !!.
 */
package com.zendetra.authy.ui.viewholders.registration

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import butterknife.BindView

import com.zendetra.authy.R
import com.zendetra.authy.ui.viewholders.ViewHolder
import com.zendetra.authy.util.KeyboardHelper

class EnterRegistrationPinViewHolder(context: Context) : ViewHolder(context),
    TextWatcher {

    interface PinHandler {
        fun validatePin(pin: String)
    }

    /**
     * enablePinField defaults to true, and JvmOverloads lets Java callers omit it.
     */
    data class ViewState @JvmOverloads constructor(
        val displayError: Boolean,
        val pinLength: Int,
        val waitingForMessageId: Int,
        val enablePinField: Boolean = true
    )

    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.txtRegistrationPin)
    lateinit var txtRegistrationPin: EditText

    @BindView(R.id.txtPinIncorrect)
    lateinit var txtPinIncorrect: TextView

    @BindView(R.id.txtWaitingForSms)
    lateinit var txtWaitingForSms: TextView

    /**
     * Stays 6 until the first render replaces it with the state's length.
     */
    private var pinLength: Int = 6

    private var pinHandler: PinHandler? = null

    init {
        inflate(R.layout.view_enter_registration_pin)
        txtRegistrationPin.addTextChangedListener(this)
    }

    fun render(viewState: ViewState) {
        pinLength = viewState.pinLength
        if (viewState.enablePinField) {
            progressBar.visibility = View.GONE
            txtRegistrationPin.visibility = View.VISIBLE
            txtRegistrationPin.isEnabled = true
        } else {
            txtRegistrationPin.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
            txtRegistrationPin.isEnabled = false
        }
        txtWaitingForSms.setText(viewState.waitingForMessageId)
        if (viewState.displayError) {
            txtPinIncorrect.visibility = View.VISIBLE
            txtWaitingForSms.visibility = View.GONE
        } else {
            txtPinIncorrect.visibility = View.GONE
            txtWaitingForSms.visibility = View.VISIBLE
        }
        // Clearing fires afterTextChanged with empty text, which leaves the error from this state
        // visible because of the isNotEmpty guard.
        txtRegistrationPin.setText("")

        KeyboardHelper.openKeyboard(context, txtRegistrationPin)
    }

    override fun beforeTextChanged(string: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(string: CharSequence, start: Int, before: Int, count: Int) {
    }

    /**
     * For example, with pinLength 6, typing the sixth digit submits the PIN, then disables and
     * hides the field until the next render re-enables it.
     */
    override fun afterTextChanged(editable: Editable) {
        val pin = editable.toString()
        // Submit automatically once the full PIN has been typed
        if (pin.length == pinLength) {
            pinHandler!!.validatePin(pin)
            txtRegistrationPin.isEnabled = false
            progressBar.visibility = View.VISIBLE
            txtRegistrationPin.visibility = View.GONE
        }
        // Any typed character hides the error that render may have shown.
        if (editable.isNotEmpty()) {
            txtPinIncorrect.visibility = View.GONE
        }
    }

    fun setPinHandler(pinHandler: PinHandler) {
        this.pinHandler = pinHandler
    }
}
