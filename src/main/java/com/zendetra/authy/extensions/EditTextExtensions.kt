/*
 * Wraps the platform's three-callback TextWatcher as one lambda; each call adds another watcher,
 * so calling it twice on a field runs both lambdas.
 */
package com.zendetra.authy.extensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Calls onChange with the whole text after each edit.
 */
fun EditText.onChange(onChange: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // A null Editable reaches the lambda as the string "null".
            onChange(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}
