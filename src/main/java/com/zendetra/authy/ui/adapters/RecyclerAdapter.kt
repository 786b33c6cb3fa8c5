/*
 * Declares what an adapter gives a drag and swipe handler: the swipeFlags and drawFlags direction
 * masks, plus callbacks for moving, dismissing, selecting and deselecting rows.
 */
package com.zendetra.authy.ui.adapters

import androidx.recyclerview.widget.RecyclerView

interface RecyclerAdapter {
    val swipeFlags: Int

    val drawFlags: Int

    fun onItemMove(from: Int, to: Int, viewHolder: RecyclerView.ViewHolder)

    fun onItemDismiss(position: Int)

    fun onItemSelected(viewHolder: RecyclerView.ViewHolder)

    fun onItemDeselected(viewHolder: RecyclerView.ViewHolder)
}
