/*
 * Setters store their value in a field and reach the views only through nullable references that
 * inflate fills in. inflate then applies the stored values. The refresh and end-of-scroll
 * callbacks carry the tab's status, so one listener can serve several tabs. The adapter is created
 * once with the tab, and each inflate attaches that same adapter to the new list view.
 */
package com.zendetra.authy.ui.viewholders.hit

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zendetra.authy.R
import com.zendetra.authy.ui.adapters.TransactionsAdapter
import com.zendetra.authy.ui.viewholders.ViewHolder
import com.zendetra.onetouch.models.ApprovalRequest

/**
 * One tab of login requests in one status, pulled down to refresh. What is set on it before its
 * view exists (or after the pager dropped it) is shown when it is inflated.
 */
class TransactionsTab(
    context: Context,
    private val listener: Listener,
    val status: ApprovalRequest.Status
) : ViewHolder(context) {

    interface Listener {
        fun onTransactionSelected(transaction: ApprovalRequest)
        fun onScrollEnd(status: ApprovalRequest.Status)
        fun onRequestRefresh(status: ApprovalRequest.Status)
    }

    /**
     * Because this adapter outlives any single view, a re-inflated list shows the items already
     * set without another setTransactions call.
     */
    private val adapter = TransactionsAdapter(context) { listener.onTransactionSelected(it) }
    private var transactions: List<ApprovalRequest> = emptyList()
    /**
     * Starts from the status default, so a pending tab shows the no-pending text until
     * setEmptyText replaces it.
     */
    @StringRes
    private var emptyText: Int = getEmptyText(status)
    private var refreshing = false

    private var swipeRefresh: SwipeRefreshLayout? = null
    private var txtEmpty: TextView? = null

    fun inflate(): View {
        val view = inflate(R.layout.tab_transactions)
        swipeRefresh = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).apply {
            setOnRefreshListener { listener.onRequestRefresh(status) }
            isRefreshing = refreshing
        }
        txtEmpty = view.findViewById(R.id.txtEmpty)
        view.findViewById<RecyclerView>(R.id.transactionsList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@TransactionsTab.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Reports only while scrolling down (dy > 0) and once the list cannot scroll
                    // further down. Nothing here limits how often it is reported.
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) listener.onScrollEnd(status)
                }
            })
        }
        updateEmptyText()
        return view
    }

    fun setTransactions(transactions: List<ApprovalRequest>) {
        this.transactions = transactions
        adapter.setTransactions(transactions)
        updateEmptyText()
    }

    @StringRes
    fun getEmptyText(status: ApprovalRequest.Status): Int = when (status) {
        ApprovalRequest.Status.pending -> R.string.hit___no_pending_requests
        ApprovalRequest.Status.approved -> R.string.hit___no_approved_requests
        else -> R.string.hit___no_denied_requests
    }

    fun setEmptyText(@StringRes emptyText: Int) {
        this.emptyText = emptyText
        updateEmptyText()
    }

    fun setRefreshing(refreshing: Boolean) {
        this.refreshing = refreshing
        swipeRefresh?.isRefreshing = refreshing
    }

    private fun updateEmptyText() {
        txtEmpty?.setText(emptyText)
        // The empty text shows only when the stored list is empty, whatever the refreshing state.
        txtEmpty?.visibility = if (transactions.isEmpty()) View.VISIBLE else View.GONE
    }
}
