/*
 * Shows one transaction, received as Gson JSON in an intent extra, together with its app and a
 * time-limited OTP. Loading runs as a chain through the presenter: findApp leads to showApp, which
 * asks for the payload; showTransactionPayload then asks for the TOTP, which arrives through
 * showTOTP and updateTimer. Back, home and the error dialog all ask the presenter to navigate to
 * the scan screen, while done finishes the activity.
 */
package com.zendetra.authy.transactionalOtp.show.view

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.apps.entity.AuthyApp
import com.zendetra.authy.base.view.BaseActivity
import com.zendetra.authy.transactionalOtp.entity.Transaction
import com.zendetra.authy.transactionalOtp.entity.TransactionPayload
import com.zendetra.authy.transactionalOtp.show.ShowTransactionDetailContracts
import com.zendetra.authy.transactionalOtp.show.presenter.ShowTransactionDetailPresenter
import com.zendetra.authy.ui.AuthyTimer
import com.zendetra.authy.ui.textviews.TokenTextView
import com.zendetra.authy.util.DialogHelper
import java.util.concurrent.TimeUnit
import com.google.gson.Gson

import javax.inject.Inject

class ShowTransactionDetailActivity : BaseActivity<ShowTransactionDetailContracts.View, ShowTransactionDetailPresenter>(), ShowTransactionDetailContracts.View {

    private lateinit var transaction : Transaction
    var errorDialog : AlertDialog? = null

    @Inject
    lateinit var transactionDetailPayloadPresenter: ShowTransactionDetailPresenter

    /**
     * This is null until inject has filled the field, and every caller uses a safe call, so
     * presenter calls made before injection are skipped.
     */
    override fun getPresenter(): ShowTransactionDetailPresenter? {
        if (this::transactionDetailPayloadPresenter.isInitialized) {
            return transactionDetailPayloadPresenter
        }
        return null
    }

    override fun getView(): ShowTransactionDetailContracts.View = this

    override fun inject() {
        Authy.getComponentBuilder(this)
                .showTransactionalOtpComponent(this)
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_show_transaction_detail)
        if (intent.hasExtra(TRANSACTION_DETAIL)) {
            transaction = Gson().fromJson(intent.getStringExtra(TRANSACTION_DETAIL), Transaction::class.java)
        }

        // If the extra is absent, transaction stays uninitialized. Finishing here keeps it from
        // being read by findApp, but setupActionBar still runs below.
        if (!this::transaction.isInitialized) {
            finish()
        } else {
            getPresenter()?.findApp(transaction.appSerialId)
        }

        setupActionBar()
    }

    private fun setupActionBar() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.transaction)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.transaction_detail_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Home behaves the same as back. Done notifies the presenter and finishes without opening the
     * scan screen.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return item?.let {
            when (it.itemId) {
                android.R.id.home -> {
                    getPresenter()?.backButtonPressed()
                    goToScanTransaction()
                    true
                }
                R.id.done -> {
                    getPresenter()?.doneButtonPressed()
                    finish()
                    true
                }
                else -> {
                    super.onOptionsItemSelected(it)
                }
            }
        } ?: kotlin.run {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * super is not called, so back is replaced by a presenter notice and navigation to the scan
     * screen.
     */
    override fun onBackPressed() {
        getPresenter()?.backButtonPressed()
        goToScanTransaction()
    }

    private fun goToScanTransaction() {
        getPresenter()?.goToScanTransaction(transaction.appSerialId)
    }

    /**
     * This is the second step of the loading chain: once the app is shown, the payload is
     * requested.
     */
    override fun showApp(app: AuthyApp) {
        val logo = findViewById<AppCompatImageView>(R.id.app_logo)
        logo.setImageBitmap(app.logoImage)

        val appName = findViewById<AppCompatTextView>(R.id.app_name)
        appName.text = app.name

        getPresenter()?.loadTransactionPayload(transaction)
    }

    override fun showTOTP(totp: String) {
        val txtTokenOtp = findViewById<TokenTextView>(R.id.txtTokenOtp)
        txtTokenOtp.text = totp
    }

    /**
     * Only details are listed here. hiddenDetails is not displayed, and the TOTP is requested
     * last.
     */
    override fun showTransactionPayload(transactionPayload: TransactionPayload) {
        val message = findViewById<AppCompatTextView>(R.id.message)
        message.text = transactionPayload.message

        val detailsList = findViewById<RecyclerView>(R.id.details_list)
        detailsList.layoutManager = LinearLayoutManager(this)
        detailsList.adapter = TransactionDetailAdapter(transactionPayload.details)

        getPresenter()?.generateTOTP(transaction)
    }

    override fun updateTimer(
        remainingTimeInMillis: Long,
        totalTimeInMillis: Long
    ) {
        val timer = findViewById<AuthyTimer>(R.id.timer)
        // One is added so the seconds round up; for example, 2500 ms gives toSeconds 2 and shows
        // 3, and 0 ms still shows 1.
        timer.text = (TimeUnit.MILLISECONDS.toSeconds(remainingTimeInMillis)+1).toString()

        findViewById<AuthyTimer>(R.id.timer).setCurrentTime(remainingTimeInMillis.toInt())
        findViewById<AuthyTimer>(R.id.timer).setTotalTime(totalTimeInMillis.toInt())
    }

    override fun onError() {
        // Dismissing the previous dialog first leaves at most one error dialog visible. Its button
        // navigates to the scan screen.
        errorDialog?.dismiss()
        errorDialog = DialogHelper.getSimpleDialog(R.string.error_showing_transaction_detail_title,
            R.string.error_showing_transaction_detail_message, this,
            DialogInterface.OnClickListener { dialog, which ->  goToScanTransaction() })
        errorDialog?.show()
    }


    /**
     * startActivity writes the transaction as JSON under TRANSACTION_DETAIL, and onCreate reads it
     * back with Gson under the same key.
     */
    companion object {

        const val TRANSACTION_DETAIL = "transaction_detail"

        fun startActivity(transaction: Transaction, context: Context) {
            val intent = Intent(context, ShowTransactionDetailActivity::class.java)
            intent.putExtras(generateBundle(transaction))
            context.startActivity(intent)
        }

        private fun generateBundle(transaction: Transaction): Bundle {
            return Bundle().apply {
                putString(TRANSACTION_DETAIL, Gson().toJson(transaction))
            }
        }

    }
}
