package com.zendetra.authy.ui.viewholders.tokens

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import androidx.appcompat.app.AppCompatActivity

import com.zendetra.authy.ui.isDark

/**
 * The main screen's action bar: its title names the account shown, and its colours can follow
 * the account's.
 */
class MainActionBar(private val activity: AppCompatActivity) {

    private var titleColor: Int? = null

    fun setText(text: String?) {
        val title = text ?: ""
        activity.supportActionBar?.title = titleColor?.let { color ->
            SpannableString(title).apply { setSpan(ForegroundColorSpan(color), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE) }
        } ?: title
    }

    fun invalidateOptionsMenu() {
        activity.invalidateOptionsMenu()
    }

    /**
     * The title turns white on a dark background and black on a light one.
     */
    fun updateBackgroundAndTitleColor(color: Int) {
        activity.supportActionBar?.setBackgroundDrawable(ColorDrawable(color))
        titleColor = if (isDark(color)) Color.WHITE else Color.BLACK
        setText(activity.supportActionBar?.title?.toString())
    }
}
