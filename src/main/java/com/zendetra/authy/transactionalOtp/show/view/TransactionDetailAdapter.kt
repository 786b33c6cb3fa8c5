/*
 * Shows each key/value pair of a map as one RecyclerView row, with the key formatted into a title
 * and the value after it in a second colour. The adapter copies the map's entries into a list at
 * construction, in the map's iteration order. onBindViewHolder hands the entry at each position to
 * the view holder, which builds a two-colour SpannableString for the row's text view.
 */
package com.zendetra.authy.transactionalOtp.show.view

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zendetra.authy.R

class TransactionDetailAdapter(map: Map<String, String>) : RecyclerView.Adapter<TransactionDetailAdapter.TransactionDetailViewHolder>() {
    /**
     * Positional list of entries; nothing in the adapter changes it after init, so the item count
     * stays fixed.
     */
    private val transactionDetailList = mutableListOf<Map.Entry<String, String>>()

    init {
        this.transactionDetailList.addAll(map.entries)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TransactionDetailViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.row_transaction_detail, parent, false)
    )

    override fun getItemCount() = transactionDetailList.size

    override fun onBindViewHolder(holder: TransactionDetailViewHolder, position: Int) {
        holder.bind(transactionDetailList[position])
    }

    class TransactionDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looks the text view up on every bind, and passes SPANNABLE so the colour spans are kept.
         */
        fun bind(transactionDetail: Map.Entry<String, String>) {
            val stringText = getSpannableString(transactionDetail)
            itemView.findViewById<AppCompatTextView>(R.id.detail_text)
                .setText(stringText, TextView.BufferType.SPANNABLE)
        }

        private fun getSpannableString(transactionDetail: Map.Entry<String, String>): SpannableString {
            val generatedTitle = itemView.context.getString(R.string.transaction_detail, transactionDetail.key)
            val detailValue = transactionDetail.value
            val concatenateStrings = with(StringBuilder()) {
                append(generatedTitle)
                append(detailValue)
                toString()
            }

            // The title's length is the boundary between the two spans: an 8-character title and a
            // 5-character value give characters 0 to 8 in the default colour and 8 to 13 in the
            // greyish one.
            val stringText = SpannableString(concatenateStrings)
            stringText.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.default_text_view)),
                0,
                generatedTitle.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            stringText.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.grayish_text_view)),
                generatedTitle.length,
                concatenateStrings.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            return stringText
        }
    }
}
