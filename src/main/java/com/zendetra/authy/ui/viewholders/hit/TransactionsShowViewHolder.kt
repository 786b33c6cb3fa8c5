/*
 * Inflates the request detail layout and wires Approve and Deny to the listener; update then fills
 * every field from an ApprovalRequest and an optional token. inflate must be called before update,
 * because update reads the lateinit view and throws UninitializedPropertyAccessException if it is
 * unset. update can run again on the same view to refresh it.
 */
package com.zendetra.authy.ui.viewholders.hit

import android.content.Context
import android.text.format.DateUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.zendetra.authy.R
import com.zendetra.authy.models.tokens.Token
import com.zendetra.authy.ui.common.TransactionImageView
import com.zendetra.authy.ui.viewholders.ViewHolder
import com.zendetra.onetouch.models.ApprovalRequest

/**
 * One login request: its account, message, details and time, and Approve and Deny while it is
 * pending (its status once answered or expired).
 */
class TransactionsShowViewHolder(context: Context, private val listener: Listener) : ViewHolder(context) {

    interface Listener {
        fun onApprove()
        fun onDeny()
    }

    private lateinit var view: View

    fun inflate(): View {
        view = inflate(R.layout.view_transaction_show)
        view.findViewById<Button>(R.id.btnApprove).setOnClickListener { listener.onApprove() }
        view.findViewById<Button>(R.id.btnDeny).setOnClickListener { listener.onDeny() }
        return view
    }

    fun update(transaction: ApprovalRequest, token: Token?) {
        view.findViewById<TransactionImageView>(R.id.transactionLogo).setImage(transaction.logos)
        // A null token leaves the account name empty.
        view.findViewById<TextView>(R.id.txtAccountName).text = token?.name
        view.findViewById<TextView>(R.id.txtMessage).text = transaction.message
        // Each details entry becomes its own "key: value" line, in the map's iteration order; an
        // empty map gives an empty text.
        view.findViewById<TextView>(R.id.txtDetails).text =
            transaction.details.entries.joinToString("\n") { "${it.key}: ${it.value}" }
        // The relative time is measured against the current time and only changes when update runs
        // again.
        view.findViewById<TextView>(R.id.txtDate).text =
            DateUtils.getRelativeTimeSpanString(transaction.creationDate.time)
        view.findViewById<View>(R.id.buttons).visibility = if (transaction.isPending) View.VISIBLE else View.GONE
        view.findViewById<TextView>(R.id.txtStatus).apply {
            visibility = if (transaction.isPending) View.GONE else View.VISIBLE
            setText(
                when (transaction.status) {
                    ApprovalRequest.Status.approved -> R.string.hit___accepted
                    ApprovalRequest.Status.denied -> R.string.hit___denied
                    else -> R.string.hit___expired
                }
            )
        }
    }
}
