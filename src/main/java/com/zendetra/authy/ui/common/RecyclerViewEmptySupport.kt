/*
 * Switches between the list and a separate empty view according to the adapter's item count. An
 * observer registered on the current adapter checks again after full changes, inserts and removes.
 * Swapping adapters moves the observer to the new one, and setting the empty view checks at once.
 */
package com.zendetra.authy.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that shows its empty view instead of itself while its adapter has no items.
 */
class RecyclerViewEmptySupport @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private var emptyView: View? = null

    private val observer = object : AdapterDataObserver() {
        override fun onChanged() = checkIfEmpty()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = checkIfEmpty()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = checkIfEmpty()
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // The observer leaves the old adapter first, so that adapter's later changes stop
        // switching this view.
        getAdapter()?.unregisterAdapterDataObserver(observer)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(observer)
        checkIfEmpty()
    }

    fun setEmptyView(emptyView: View?) {
        this.emptyView = emptyView
        checkIfEmpty()
    }

    private fun checkIfEmpty() {
        val empty = (adapter?.itemCount ?: 0) == 0
        emptyView?.visibility = if (empty) View.VISIBLE else View.GONE
        // With no empty view set, the list itself stays visible even when it has no items.
        visibility = if (empty && emptyView != null) View.GONE else View.VISIBLE
    }
}
