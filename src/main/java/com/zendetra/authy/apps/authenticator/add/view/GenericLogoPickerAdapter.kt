/*
 * Shows a list of generic logo configs as tinted color circles and tracks which one is picked. The
 * adapter holds the selected position, and each view holder reads it when binding to decide
 * whether its check mark shows. A click moves the selection, asks the adapter to rebind the old
 * and new rows, then passes the clicked config to onItemClick.
 */
package com.zendetra.authy.apps.authenticator.add.view

import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import com.zendetra.authy.R
import com.zendetra.authy.apps.config.entity.GenericConfig

class GenericLogoPickerAdapter(private val genericLogos: List<GenericConfig>) : RecyclerView.Adapter<GenericLogoPickerAdapter.GenericLogoPickerViewHolder>() {
    /**
     * Starts at 0, so the first logo shows as checked before any click.
     */
    internal var selectedItemPosition: Int = 0
    public var onItemClick: ((GenericConfig)->Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenericLogoPickerViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return GenericLogoPickerViewHolder(layoutInflater, parent)
    }

    override fun getItemCount(): Int = genericLogos.size

    override fun onBindViewHolder(holder: GenericLogoPickerViewHolder, position: Int) {
        holder.bind(genericLogos[position])
    }

    /**
     * Reads the current selection directly, so it throws if the list is empty.
     */
    fun getGenericLogoSelected() = genericLogos[selectedItemPosition]

    inner class GenericLogoPickerViewHolder(inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(inflater.inflate(R.layout.row_generic_logos, parent, false)) {

        fun bind(genericLogo: GenericConfig) {
            paintCircles(genericLogo)
            // Only the row whose adapter position equals the selected position shows the check
            // mark.
            checkMarkVisibility(adapterPosition == selectedItemPosition)
            itemView.setOnClickListener(itemClickListener(genericLogo))
        }

        private fun itemClickListener(genericLogo: GenericConfig) = object: View.OnClickListener {
            override fun onClick(v: View?) {
                val previousSelected = selectedItemPosition
                // Both the old and new positions are notified so that the old row rebinds and
                // hides its check mark and the new one shows it. Clicking the already selected row
                // notifies that row twice.
                selectedItemPosition = adapterPosition
                notifyItemChanged(previousSelected)
                notifyItemChanged(selectedItemPosition)
                onItemClick?.invoke(genericLogo)
            }
        }

        private fun paintCircles(genericLogo: GenericConfig) {
            // The drawable is wrapped before tinting, and circlePickerColor is resolved as a color
            // resource id.
            var wrappedDrawable: Drawable? = ContextCompat.getDrawable(itemView.context, R.drawable.circular_background)
            if (wrappedDrawable != null) {
                wrappedDrawable = DrawableCompat.wrap(wrappedDrawable)
            }
            wrappedDrawable?.let {
                DrawableCompat.setTint(it, ContextCompat.getColor(itemView.context, genericLogo.circlePickerColor))
            }

            // setBackground exists only from JELLY_BEAN on, so older devices use
            // setBackgroundDrawable. A null drawable clears the background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                itemView.findViewById<FrameLayout>(R.id.color).setBackground(wrappedDrawable)
            } else {
                itemView.findViewById<FrameLayout>(R.id.color).setBackgroundDrawable(wrappedDrawable)
            }
        }

        private fun checkMarkVisibility(isVisible: Boolean) {
            itemView.findViewById<AppCompatImageView>(R.id.checkMarkColor).visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }
}
