/*
 * Shows helper or error text under a TextInputLayout through a TextView with id R.id.helper_text,
 * created on first use and added to the layout. Showing helper text turns the error state off.
 * Showing an error removes that view, so the two messages never appear together. Hiding the error
 * clears only the error, so helper text must be shown again afterwards.
 */
package com.zendetra.authy.extensions

import android.view.View
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat

import com.zendetra.authy.R
import com.google.android.material.textfield.TextInputLayout

val TextInputLayout.helperView: TextView
    get() {
        var textView = findViewById<TextView>(R.id.helper_text)

        if (textView == null) {
            textView = TextView(context).also {
                it.id = R.id.helper_text
                TextViewCompat.setTextAppearance(
                    it,
                    android.R.style.TextAppearance_Material_Caption
                )
                addView(it)
            }

            // Aligns the new helper view with the edit text's start and end padding. This step is
            // skipped when the layout has no edit text yet.
            editText?.also { editText ->
                ViewCompat.setPaddingRelative(
                    textView,
                    ViewCompat.getPaddingStart(editText),
                    0,
                    ViewCompat.getPaddingEnd(editText),
                    editText.paddingBottom
                )
            }
        }

        return textView
    }

fun TextInputLayout.showHelper(helperText: String) {
    isErrorEnabled = false
    helperView.text = helperText
}

fun TextInputLayout.showError(errorText: String) {
    val helperView: TextView? = findViewById<TextView>(R.id.helper_text)

    helperView?.also {
        removeView(helperView)
    }

    error = errorText
}

fun TextInputLayout.hideError() {
    error = null
}
