/*
 * Shows the password screen that decrypts stored authenticator accounts, and builds the intents
 * that open it. Its extras decide, in onCreate, which follow-up step the presenter runs after
 * decryption succeeds. A click submits the password with the button disabled and a progress dialog
 * shown. The presenter's failure callbacks undo both and show a shared error dialog.
 */
package com.zendetra.authy.apps.authenticator.decrypt.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.apps.authenticator.decrypt.entity.NextStepAfterDecrypt
import com.zendetra.authy.apps.authenticator.decrypt.presenter.DecryptPresenter
import com.zendetra.authy.base.view.BaseActivity
import com.zendetra.authy.models.AuthenticatorToken
import com.zendetra.authy.ui.dialogs.ProgressDialogFragment
import com.zendetra.authy.util.DialogHelper

import kotlinx.android.synthetic.main.view_unlock_tokens.*

import javax.inject.Inject

class DecryptAccountsActivity : BaseActivity<DecryptViewContract, DecryptPresenter>(), DecryptViewContract {

    companion object {
        @JvmStatic
        fun getIntent(context: Context) = Intent(context, DecryptAccountsActivity::class.java)

        /**
         * Carries the token's local id so that, after decryption, the edit screen opens for that
         * token.
         */
        fun getIntentToEditAccount(context: Context, token: AuthenticatorToken): Intent {
            val intent = getIntent(context)
            intent.putExtra("extras.token_local_id", token.localId)
            return intent
        }

        /**
         * The flag alone selects the scan step. data may be null and is passed on to the scan
         * screen unchanged.
         */
        fun getIntentToAddAccount(context: Context, data: Uri?): Intent {
            val intent = getIntent(context)
            intent.putExtra(EXTRA_SHOW_ADD_ACCOUNT, true)
            if (data != null) { intent.data = data }
            return intent
        }

        private const val EXTRA_SHOW_ADD_ACCOUNT = "extras.showAddAccount"
    }

    var dialogPasswordIncorrectFailed: AlertDialog? = null

    @Inject lateinit var decryptPresenter: DecryptPresenter
    // Null until injection has run
    override fun getPresenter(): DecryptPresenter? = if (::decryptPresenter.isInitialized) decryptPresenter else null

    override fun getView(): DecryptViewContract = this

    private val password: String get() = txtPassword.text.toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_unlock_tokens)

        // Built once here and reused by both failure callbacks.
        dialogPasswordIncorrectFailed = DialogHelper.getSimpleDialog(
                R.string.setup_backups_password_dialog_title_password_incorrect,
                R.string.setup_backups_password_dialog_message_password_incorrect, this)

        // Makes the window resize rather than pan when the soft keyboard appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        btnDecryptToken.setOnClickListener { onClickDecryptAccounts() }

        setNextStep()
    }

    override fun inject() {
        Authy.getComponentBuilder(this).decryptComponent(this).inject(this)
    }

    override fun onPause() {
        super.onPause()
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(txtPassword.windowToken, 0)
    }

    /**
     * Clears the typed password before re-enabling input, whereas invalidPassword below keeps the
     * text.
     */
    override fun wrongPassword() {
        txtPassword.setText("")
        reEnableFields()
        dialogPasswordIncorrectFailed?.show()
    }

    override fun invalidPassword() {
        reEnableFields()
        dialogPasswordIncorrectFailed?.show()
    }

    /**
     * The count fills the resource's format placeholder; for example, 3 yields that message with 3
     * in place of the placeholder.
     */
    override fun decryptedApps(count: Int) {
        Toast.makeText(this, String.format(getString(R.string.setup_backups_password_dialog_message_password_correct_some_apps), count), Toast.LENGTH_SHORT).show()
    }

    override fun decryptedAllApps() {
        Toast.makeText(this, R.string.setup_backups_password_dialog_message_password_correct, Toast.LENGTH_SHORT).show()
    }

    /**
     * The button stays disabled until a failure callback re-enables it; the success callbacks
     * never re-enable it.
     */
    private fun onClickDecryptAccounts() {
        ProgressDialogFragment.show(supportFragmentManager)
        btnDecryptToken.isEnabled = false
        getPresenter()?.decryptApps(password)
    }

    private fun reEnableFields() {
        btnDecryptToken.isEnabled = true
        ProgressDialogFragment.dismiss(supportFragmentManager)
    }

    /**
     * Runs from onCreate, so injection must already have happened. If the presenter is null,
     * nothing is set and nextStep stays null, which later routes back. When both extras are
     * present, the add-account flag wins over the token id.
     */
    private fun setNextStep() {
        getPresenter()?.let { presenter ->
            val nextStep = if (intent.hasExtra(EXTRA_SHOW_ADD_ACCOUNT)) {
                NextStepAfterDecrypt.ScanApp(intent.data)
            } else if (intent.hasExtra("extras.token_local_id"))  {
                NextStepAfterDecrypt.EditApp(intent.getStringExtra("extras.token_local_id")!!)
            } else {
                NextStepAfterDecrypt.None
            }
            presenter.nextStep = nextStep
        }
    }
}
