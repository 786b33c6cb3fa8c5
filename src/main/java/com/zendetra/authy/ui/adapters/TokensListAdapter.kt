/*
 * Shows tokens as a vertical list on top of TokenRecyclerAdapter. Each row shows the token's name
 * as it is, its icon, and a decrypt button that is visible only for encrypted tokens. Each row's
 * icon goes back to the placeholder when it is recycled, and drag is allowed only up and down.
 */
package com.zendetra.authy.ui.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.ItemTouchHelper

import com.zendetra.authy.R
import com.zendetra.authy.apps.config.entity.AssetType
import com.zendetra.authy.apps.config.loader.ConfigLoader
import com.zendetra.authy.models.tokens.Token
import com.zendetra.authy.ui.common.OnRecyclerViewAction
import com.zendetra.authy.ui.common.TokenRecyclerAdapter

class TokensListAdapter(context: Context, configLoader: ConfigLoader) :
    TokenRecyclerAdapter(context, configLoader) {

    init {
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TokenListViewHolder {
        return TokenListViewHolder(inflate(R.layout.row_token, parent), configLoader)
    }

    /**
     * The icon goes back to the inherited placeholderImage, so a reused row does not briefly show
     * another token's icon.
     */
    override fun onViewRecycled(holder: TokenRecyclerAdapter.TokenViewHolder) {
        if (holder is TokensListAdapter.TokenListViewHolder) {
            holder.itemView?.apply {
                findViewById<AppCompatImageView>(R.id.imgTokenIcon)?.setImageBitmap(placeholderImage)
            }
        }
    }

    /**
     * A single-column list only needs vertical moves.
     */
    override val drawFlags: Int
        get() = ItemTouchHelper.UP or ItemTouchHelper.DOWN

    class TokenListViewHolder(view: View, private val configLoader: ConfigLoader) :
        TokenRecyclerAdapter.TokenViewHolder(view) {

        /**
         * Unlike the grid, this uses item.name directly and does not apply the formatter's type
         * and name split.
         */
        override fun onBind(item: Token, listener: OnRecyclerViewAction<Token>?) {
            super.onBind(item, listener)
            itemView.findViewById<TextView>(R.id.txtTokenName).text = item.name
            configLoader.loadImage(
                itemView.findViewById<AppCompatImageView>(R.id.imgTokenIcon),
                item,
                AssetType.MENU_ITEM_V2
            )
            // INVISIBLE keeps the button's space in the layout, whereas the grid's badges use GONE
            // and give up their space.
            itemView.findViewById<ImageView>(R.id.btnDecryptToken).apply {
                visibility = if (item.isEncrypted) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            }
        }
    }
}
