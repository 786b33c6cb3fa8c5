/*
 * Connects ItemTouchHelper to the RecyclerAdapter. The movement flags come from the adapter's
 * drawFlags and swipeFlags. Moves and swipes are passed on with adapter positions, and the start
 * and end of a hold are reported so a row can change its look while held. A null adapter gives
 * zero flags, so nothing can be dragged or swiped.
 */
package com.zendetra.authy.ui.adapters

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Hands drags and swipes to the adapter, in the directions that it allows. Dragging starts only
 * when the adapter's views call ItemTouchHelper.startDrag, on a long press.
 */
class SimpleItemTouchHelperCallback(private val adapter: RecyclerAdapter?) : ItemTouchHelper.Callback() {

    override fun isLongPressDragEnabled(): Boolean = false

    /**
     * Swiping is on only when the adapter allows at least one swipe direction.
     */
    override fun isItemViewSwipeEnabled(): Boolean = (adapter?.swipeFlags ?: 0) != 0

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(adapter?.drawFlags ?: 0, adapter?.swipeFlags ?: 0)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        adapter?.onItemMove(viewHolder.adapterPosition, target.adapterPosition, viewHolder)
        // Returning true tells ItemTouchHelper that the move was taken, so the drag goes on from
        // the new position.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter?.onItemDismiss(viewHolder.adapterPosition)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // An idle state means the hold ended; that case reaches the adapter through clearView
        // instead.
        if (viewHolder != null && actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            adapter?.onItemSelected(viewHolder)
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        adapter?.onItemDeselected(viewHolder)
    }
}
