package com.zendetra.authy.ui.adapters

import android.annotation.SuppressLint

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows are the same item when their ids match. A token row holds the token object itself, so its
 * contents compare equal while it is the same token.
 */
class DataItemDiff : DiffUtil.ItemCallback<DataItem>() {

    override fun areItemsTheSame(oldItem: DataItem, newItem: DataItem): Boolean = oldItem.id == newItem.id

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: DataItem, newItem: DataItem): Boolean = oldItem == newItem
}
