/*
 * Callbacks that adapters and view holders send to the screen for clicks, edits, removals and
 * drags.
 */
package com.zendetra.authy.ui.common

import androidx.recyclerview.widget.RecyclerView

interface OnRecyclerViewAction<T> {

    fun onItemClicked(item: T, position: Int)
    fun onItemEdit(item: T)
    fun onItemRemove(item: T)
    fun onItemStartDragging(viewHolder: RecyclerView.ViewHolder)
    fun onStopDragging()
}
