/*
 * Shows Token rows, filters them with isTokenMatching against the full set kept in initialItems,
 * and gives each row a popup menu for editing or removing. Long-pressing a row opens the menu and
 * asks the listener to start a drag, and a later move closes that menu through the holder.
 * Selection changes alter the row's elevation or its background. Subclasses build the concrete
 * TokenViewHolder, which stores the last bound token and listener for its click, long-press and
 * menu handlers to read when they fire.
 */
package com.zendetra.authy.ui.common

import android.content.Context
import android.os.Build
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zendetra.authy.R
import com.zendetra.authy.apps.config.authenticator_blue
import com.zendetra.authy.apps.config.entity.AssetType
import com.zendetra.authy.apps.config.loader.ConfigLoader
import com.zendetra.authy.isTokenMatching
import com.zendetra.authy.models.tokens.Token
import com.zendetra.authy.models.tokens.TokenType

abstract class TokenRecyclerAdapter internal constructor(context: Context, protected val configLoader: ConfigLoader)
    : DefaultRecyclerAdapter<Token, OnRecyclerViewAction<Token>, TokenRecyclerAdapter.TokenViewHolder>(context) {

    /**
     * This is the generic menu image for the authenticator_blue issuer, fetched once per adapter
     * for subclasses to use.
     */
    protected val placeholderImage = configLoader.getGenericImage(authenticator_blue.issuer, AssetType.MENU_ITEM_V2)

    /**
     * When initialItems is null or empty, items is left as it is and only the full refresh is
     * sent.
     */
    override fun search(searchQuery: String) {
        if (initialItems?.isNotEmpty() == true) {
            // A new list replaces items, so initialItems is no longer the same object and later
            // addAll calls extend the full set separately.
            items = initialItems!!.filter { it.isTokenMatching(searchQuery) }.toMutableList()
        }

        notifyDataSetChanged()
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int, viewHolder: RecyclerView.ViewHolder) {
        super.onItemMove(fromPosition, toPosition, viewHolder)
        (viewHolder as? TokenViewHolder)?.onItemMove()
    }

    /**
     * The row is shown as selected and its menu is opened as well.
     */
    override fun onItemSelected(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? TokenViewHolder)?.onItemSelected()
        (viewHolder as? TokenViewHolder)?.inflateMenu()
    }

    override fun onItemDeselected(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? TokenViewHolder)?.onItemDeselected()
    }

    /**
     * The id comes from localId, so a token keeps the same id across filtering and moves, though
     * different localIds can share a hash.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position).localId.hashCode().toLong()
    }

    override val swipeFlags: Int get() = 0

    /**
     * This is the base row for one token. Subclasses add the views, while this class handles
     * clicks, the popup menu and the selected look.
     */
    abstract class TokenViewHolder
    internal constructor(view: View) : RecyclerViewHolder<Token, OnRecyclerViewAction<Token>>(view) {

        // The token is kept from the last onBind so that the menu and long-press handlers act on
        // the token currently shown.
        private var token: Token? = null
        private var listener: OnRecyclerViewAction<Token>? = null
        // Each holder keeps one menu, and opening a new one dismisses the previous one.
        private var popupMenu: PopupMenu? = null

        override fun onBind(item: Token, listener: OnRecyclerViewAction<Token>?) {
            this.listener = listener
            this.token = item
            // With a null listener, this binding sets no click handlers on the row.
            if (listener != null) {
                itemView.setOnLongClickListener { onLongClick() }
                // adapterPosition is read when the click happens, so it reflects any moves since
                // binding.
                itemView.setOnClickListener { listener.onItemClicked(item, adapterPosition) }
            }
        }

        fun onItemSelected() {
            // Elevation is used from Lollipop on, and older versions get a darker background
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                itemView.elevation = 4.toFloat()
            } else {
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.darker_layout_background))
            }
        }

        fun onItemDeselected() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                itemView.elevation = 0.toFloat()
            } else {
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.default_layout_background))
            }
        }

        private fun getMenuResource(token: Token): Int {
            // Authenticator tokens use their own menu, and every other token type uses the Authy
            // menu.
            return if (token.type == TokenType.authenticator) R.menu.authenticator_tokens_active_menu else R.menu.authy_tokens_active_menu
        }

        // Returning true consumes the long press, so the ordinary click listener does not also
        // fire.
        private fun onLongClick(): Boolean {
            inflateMenu()
            listener?.onItemStartDragging(this)
            return true
        }

        fun inflateMenu() {
            popupMenu?.dismiss()
            popupMenu = PopupMenu(itemView.context, itemView)
            val menuInflater = popupMenu?.menuInflater

            // With no bound token the menu stays empty but is still shown.
            token?.let { menuInflater?.inflate(getMenuResource(it), popupMenu?.menu) }

            // Edit and remove return true to mark the click consumed, and any other item id
            // returns false.
            val listener = PopupMenu.OnMenuItemClickListener { item ->
                when (item?.itemId) {
                    R.id.edit -> {
                        token?.let { this@TokenViewHolder.listener?.onItemEdit(it) }
                        return@OnMenuItemClickListener true
                    }
                    R.id.remove -> {
                        token?.let { this@TokenViewHolder.listener?.onItemRemove(it) }
                        return@OnMenuItemClickListener true
                    }
                    else -> false
                }
            }
            popupMenu?.setOnMenuItemClickListener(listener)
            popupMenu?.show()
        }

        // This runs after a drag moves the row, so the menu opened by the long press closes once
        // the row moves.
        fun onItemMove() {
            popupMenu?.dismiss()
        }
    }
}
