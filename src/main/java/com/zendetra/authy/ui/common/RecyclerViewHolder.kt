/*
 * Base holder that DefaultRecyclerAdapter binds by passing each item together with its possibly
 * null listener.
 */
package com.zendetra.authy.ui.common

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class RecyclerViewHolder<T, in L : OnRecyclerViewAction<T>>
internal constructor(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun onBind(item: T, listener: L?)

}
