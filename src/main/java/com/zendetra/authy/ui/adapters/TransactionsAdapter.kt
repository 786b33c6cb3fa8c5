/*
 * Binds a list of ApprovalRequest objects to row_transaction views and hands the tapped row's
 * request to the callback. setTransactions replaces the whole list and redraws every row. Each
 * bind finds the row's views, asks the injected OTBridge for the matching token's name and formats
 * the creation time relative to now.
 */
package com.zendetra.authy.ui.adapters

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.models.OTBridge
import com.zendetra.authy.ui.common.TransactionImageView
import com.zendetra.onetouch.models.ApprovalRequest
import javax.inject.Inject

/**
 * Rows of login requests: the account's logo and name, the message and how long ago it came.
 */
class TransactionsAdapter(
    context: Context,
    private val onTransactionSelected: (ApprovalRequest) -> Unit
) : RecyclerView.Adapter<TransactionsAdapter.TransactionViewHolder>() {

    /**
     * Set by the DI component in init, before any row can bind; reading it before then throws an
     * uninitialized-property error.
     */
    @Inject
    lateinit var otBridge: OTBridge

    private var transactions: List<ApprovalRequest> = emptyList()

    init {
        Authy.getDiComponent(context).inject(this)
    }

    fun setTransactions(transactions: List<ApprovalRequest>) {
        this.transactions = transactions
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = transactions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder =
        TransactionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_transaction, parent, false))

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        val transaction = transactions[position]
        holder.itemView.apply {
            findViewById<TransactionImageView>(R.id.transactionLogo).setImage(transaction.logos)
            // When no token matches the request, the name is null and the TextView shows no text.
            findViewById<TextView>(R.id.txtAccountName).text = otBridge.getToken(transaction)?.name
            findViewById<TextView>(R.id.txtMessage).text = transaction.message
            findViewById<TextView>(R.id.txtDate).text =
                DateUtils.getRelativeTimeSpanString(transaction.creationDate.time)
            setOnClickListener { onTransactionSelected(transaction) }
        }
    }

    class TransactionViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
