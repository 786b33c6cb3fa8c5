package com.zendetra.authy.ui.textviews

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * Shows a code in fixed-width digits, so that it does not shift as the digits change.
 */
class TokenTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyle) {

    init {
        typeface = Typeface.MONOSPACE
    }
}
