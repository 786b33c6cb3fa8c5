/*
 * Shows tokens as a grid of cells on top of TokenRecyclerAdapter. Its holder lays out each cell's
 * name, icon, and encrypted and new badges. Each cell's icon goes back to the placeholder when it
 * is recycled, and drag is allowed in all four directions.
 */
package com.zendetra.authy.ui.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.ItemTouchHelper

import com.zendetra.authy.R
import com.zendetra.authy.apps.config.entity.AssetType
import com.zendetra.authy.apps.config.loader.ConfigLoader
import com.zendetra.authy.models.AuthenticatorNameFormatter
import com.zendetra.authy.models.tokens.Token
import com.zendetra.authy.ui.common.OnRecyclerViewAction
import com.zendetra.authy.ui.common.TokenRecyclerAdapter

class TokensGridAdapter(context: Context, configLoader: ConfigLoader) :
    TokenRecyclerAdapter(context, configLoader) {

    init {
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TokenGridViewHolder {
        return TokenGridViewHolder(inflate(R.layout.grid_item_token, parent), configLoader)
    }

    /**
     * Grid cells have neighbours on each side as well as above and below, so left and right are
     * added to up and down.
     */
    override val drawFlags: Int
        get() = ItemTouchHelper.LEFT or
                ItemTouchHelper.UP or
                ItemTouchHelper.DOWN or
                ItemTouchHelper.RIGHT

    /**
     * The icon goes back to the inherited placeholderImage, so a reused cell does not briefly show
     * another token's icon.
     */
    override fun onViewRecycled(holder: TokenRecyclerAdapter.TokenViewHolder) {
        if (holder is TokenGridViewHolder) {
            holder.itemView?.apply {
                findViewById<ImageView>(R.id.imgTokenIcon)?.setImageBitmap(placeholderImage)
            }
        }
    }

    class TokenGridViewHolder(view: View, private val configLoader: ConfigLoader) :
        TokenRecyclerAdapter.TokenViewHolder(view) {

        /**
         * The base onBind runs first, and then the grid-specific views are filled in.
         */
        override fun onBind(item: Token, listener: OnRecyclerViewAction<Token>?) {
            super.onBind(item, listener)
            configureTokenName(item)
            configLoader.loadImage(
                itemView.findViewById<ImageView>(R.id.imgTokenIcon),
                item,
                AssetType.MENU_ITEM_V2
            )
            itemView.findViewById<ImageView>(R.id.imgEncrypted).apply {
                visibility = if (item.isEncrypted) View.VISIBLE else View.GONE
            }
            itemView.findViewById<ImageView>(R.id.imgNew).apply {
                visibility = if (item.isNew) View.VISIBLE else View.GONE
            }
        }

        /**
         * Example: ("Google", "alice") gives two lines, "Google\nalice". ("Google", "") gives
         * "Google" but keeps two lines. ("", "alice") and ("alice", "alice") each give one line,
         * "alice".
         */
        private fun configureTokenName(item: Token) {
            val formatResult = AuthenticatorNameFormatter.format(item)
            val prefix = formatResult.first
            val name = formatResult.second
            if (prefix.isNotEmpty() && prefix != name) {
                itemView.findViewById<TextView>(R.id.txtTokenName).setLines(2)
                itemView.findViewById<TextView>(R.id.txtTokenName).text =
                    "$prefix${if (name.isEmpty()) "" else "\n$name"}"
            } else {
                itemView.findViewById<TextView>(R.id.txtTokenName).setLines(1)
                itemView.findViewById<TextView>(R.id.txtTokenName).text = name
            }
        }
    }
}
