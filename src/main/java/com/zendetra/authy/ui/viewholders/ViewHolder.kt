package com.zendetra.authy.ui.viewholders

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import butterknife.ButterKnife

/**
 * A part of a screen over one layout: inflate binds the layout's views into the subclass's
 * ButterKnife fields, then calls postInflate.
 */
open class ViewHolder(val context: Context) {

    fun inflate(@LayoutRes layout: Int): View = bind(LayoutInflater.from(context).inflate(layout, null, false))

    fun inflate(activity: Activity, @LayoutRes layout: Int): View =
        bind(activity.layoutInflater.inflate(layout, null, false))

    private fun bind(view: View): View {
        ButterKnife.bind(this, view)
        postInflate()
        return view
    }

    /**
     * Called when the part is shown again.
     */
    open fun init() {
    }

    open fun postInflate() {
    }

    /**
     * Called when the part is taken off the screen.
     */
    open fun finish() {
    }
}
