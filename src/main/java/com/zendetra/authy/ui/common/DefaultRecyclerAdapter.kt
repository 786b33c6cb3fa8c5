/*
 * Holds the list a RecyclerView shows, binds each position to its view holder with one shared
 * listener, and sends RecyclerView a matching notify call after every change to items. Subclasses
 * supply onCreateViewHolder and search, and initialItems keeps the full set that search filters
 * from. setAll and addAll update initialItems, while add, insert and remove change only items.
 * Drag moves and swipe dismissals arrive through the RecyclerAdapter overrides and are passed on
 * to the listener.
 */
package com.zendetra.authy.ui.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zendetra.authy.ui.adapters.RecyclerAdapter

abstract class DefaultRecyclerAdapter<T, L : OnRecyclerViewAction<T>, VH : RecyclerViewHolder<T, L>>
internal constructor(context: Context) : RecyclerView.Adapter<VH>(), RecyclerAdapter {

    /**
     * These are the rows currently shown. search may replace this list with a filtered copy, so
     * positions always refer to it and not to initialItems.
     */
    var items: MutableList<T> = mutableListOf()

    /**
     * This may be null, in which case holders are bound with a null listener and drag or dismiss
     * callbacks go nowhere.
     */
    private var listener: L? = null

    /**
     * This is the full set that search filters. After setAll it is the same list object as items,
     * which addAll detects by identity.
     */
    var initialItems: List<T>? = null

    /**
     * It is created once from the constructor's context and reused for every inflate call.
     */
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    fun setListener(listener: L) {
        this.listener = listener
    }

    protected fun inflate(layout: Int, parent: ViewGroup, attachToRoot: Boolean): View =
        layoutInflater.inflate(layout, parent, attachToRoot)

    /**
     * The view is not attached to parent, because RecyclerView attaches item views itself.
     */
    protected fun inflate(layout: Int, parent: ViewGroup): View =
        inflate(layout, parent, false)

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.onBind(items[position], listener)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    abstract override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH

    abstract fun search(searchQuery: String)

    fun getItem(position: Int): T {
        return items[position]
    }

    /**
     * A null item is rejected with IllegalArgumentException. The item goes to the end, so the
     * notified position is the new last index.
     */
    fun add(item: T?) {
        if (item == null)
            throw IllegalArgumentException("Cannot add null item to the Recycler adapter")
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    /**
     * pos must lie within 0..items.size, otherwise the list add throws.
     */
    fun insert(element: T, pos: Int) {
        items.add(pos, element)
        notifyItemInserted(pos)
    }

    /**
     * Example: with 3 items, adding 2 makes the size 5 and notifies a range starting at 5 - 2 = 3
     * with a count of 2.
     */
    fun addAll(items: List<T>?) {
        if (items == null)
            throw IllegalArgumentException("Cannot add `null` items to the Recycler adapter")
        this.items.addAll(items)
        // While a search shows a filtered list, the full set keeps its other items and gains these.
        initialItems = initialItems?.takeIf { it !== this.items }?.plus(items) ?: this.items
        notifyItemRangeInserted(this.items.size - items.size, items.size)
    }

    /**
     * initialItems is not changed here, but when it is the same list object as items, as after
     * setAll, it empties too.
     */
    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Items not in the list are ignored. The index is looked up before removal because the notify
     * call needs it.
     */
    fun remove(item: T) {
        val index = items.indexOf(item)
        if (index > -1) {
            items.remove(item)
            notifyItemRemoved(index)
        }
    }

    /**
     * Negative positions are ignored, and a position at or past the size throws from the list
     * lookup.
     */
    fun remove(position: Int) {
        if (position > -1) {
            val item = items[position]
            items.remove(item)
            notifyItemRemoved(position)
        }
    }

    /**
     * This reads itemCount, so a subclass that overrides getItemCount changes this answer too.
     */
    fun isEmpty(): Boolean {
        return itemCount == 0
    }

    /**
     * Null is rejected. The existing list object is cleared and refilled rather than replaced, so
     * initialItems ends up as that same object.
     */
    fun setAll(items: List<T>?) {
        if (items == null)
            throw IllegalArgumentException("Cannot set `null` item to the Recycler adapter")
        this.items.clear()
        this.items.addAll(items)
        storeInitialItems()
        notifyDataSetChanged()
    }

    private fun storeInitialItems() {
        initialItems = items
    }

    /**
     * The item is taken out and reinserted at toPosition, so moving 0 to 2 in [a, b, c] gives [b,
     * c, a]. The listener then hears that dragging stopped after each move step.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int, viewHolder: RecyclerView.ViewHolder) {
        val movedItem = items[fromPosition]
        items.remove(movedItem)
        items.add(toPosition, movedItem)
        notifyItemMoved(fromPosition, toPosition)
        this.listener?.onStopDragging()
    }

    /**
     * The listener receives the item while getItem(position) can still find it, before it leaves
     * the list.
     */
    override fun onItemDismiss(position: Int) {
        this.listener?.onItemRemove(getItem(position))
        // remove(position) already notifies the removal
        remove(position)
    }
}
