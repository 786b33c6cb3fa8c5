/*
 * Base view holder for a token screen: it shows the selected token's one-time code, label, logo
 * and colors, and passes user actions on to a TokensView.Listener. Redraws go through
 * updateTokenUI, which init calls for selectedToken after restarting the TokenTimer and
 * onTokenTimerElapsed calls with the timer's token. Colors arrive asynchronously from ConfigLoader
 * and depend on the dark mode preference. The class is abstract, and subclasses supply the
 * remaining TokensView members.
 */
package com.zendetra.authy.ui.viewholders.tokens

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.zendetra.authy.R
import com.zendetra.authy.apps.config.entity.AssetType
import com.zendetra.authy.apps.config.loader.ConfigLoader
import com.zendetra.authy.models.data.sync.AuthyToken
import com.zendetra.authy.models.exceptions.CryptoException
import com.zendetra.authy.models.tokens.Token
import com.zendetra.authy.models.tokens.TokenTimer
import com.zendetra.authy.ui.invert
import com.zendetra.authy.ui.isDark
import com.zendetra.authy.ui.common.OnRecyclerViewAction
import com.zendetra.authy.ui.viewholders.ViewHolder
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract
import com.zendetra.authy.util.ActivityHelper
import com.zendetra.authy.util.Log

abstract class TokensParentView(
    context: Context,
    listenerTokensView: TokensView.Listener,
    private val configLoader: ConfigLoader,
    private val userPreferences: UserPreferencesRepositoryContract
) : ViewHolder(context), TokenTimer.OnTimerListener, TokensView, OnRecyclerViewAction<Token> {

    /**
     * Shared with subclasses; init and restartTimer restart it, and its elapsed callback redraws
     * the token the timer carries.
     */
    protected val tokenTimer = TokenTimer()

    protected val listener: TokensView.Listener = listenerTokensView

    /**
     * Stays null until a subclass sets it; while null, onItemStartDragging does nothing.
     */
    protected var itemTouchHelper: ItemTouchHelper? = null

    override var selectedToken: Token? = null

    @BindView(R.id.layoutToken)
    lateinit var layoutTokenBackground: View;

    @BindView(R.id.txtTokenOtp)
    lateinit var txtTokenOtp: TextView;

    @BindView(R.id.txtTokenType)
    lateinit var txtTokenType: TextView;

    @BindView(R.id.imgTokenIcon)
    lateinit var imgTokenIcon: ImageView;

    @BindView(R.id.scan_transaction)
    lateinit var scanTransactionButton: Button;

    /**
     * The redraw runs only when a token is already selected; with none, the bound views keep their
     * current content.
     */
    override fun init() {
        super.init()
        tokenTimer.restart()

        selectedToken?.let { updateTokenUI(it) }
    }

    override fun restartTimer() {
        tokenTimer.restart()
    }

    override fun onTokenTimerElapsed(tokenTimer: TokenTimer) {
        updateTokenUI(tokenTimer.token)
    }

    /**
     * With a null token the code text becomes null, the label is formatted with a null name, the
     * scan button is hidden and no logo or colors load.
     */
    open fun updateTokenUI(token: Token?) {
        txtTokenOtp.text = getOtp(token)
        txtTokenOtp.visibility = View.VISIBLE
        txtTokenType.text = getTokenTypeText(token)

        setupScanTransactionButton(token)

        token?.let {
            configLoader.loadImage(imgTokenIcon, it, AssetType.LOGO)

            // A null config leaves the previously applied colors in place.
            configLoader.loadConfig(it) { config ->
                if (config == null) return@loadConfig
                // In dark mode the config background is ignored in favour of black, and any dark
                // code or label color is inverted so it stays readable; in light mode each config
                // color is applied only when set.
                if(userPreferences.getDarkMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                    layoutTokenBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.black))
                    config.tokenColorInt?.let { color -> txtTokenOtp.setTextColor( if(isDark(color)) invert(color) else color) }
                    config.labelsColorInt?.let { color -> txtTokenType.setTextColor(if(isDark(color)) invert(color) else color) }
                } else {
                    config.backgroundColorInt?.let { color -> layoutTokenBackground.setBackgroundColor(color) }
                    config.tokenColorInt?.let { color -> txtTokenOtp.setTextColor(color) }
                    config.labelsColorInt?.let { color -> txtTokenType.setTextColor(color) }
                }
            }
        }
    }

    override fun onItemRemove(item: Token) {
        listener.onRemoveToken(item)
    }

    override fun onItemEdit(item: Token) {
        listener.onEditToken(item)
    }

    override fun onItemStartDragging(viewHolder: RecyclerView.ViewHolder) {
        itemTouchHelper?.startDrag(viewHolder)
    }

    /**
     * Reading otp may throw CryptoException; this logs it, tells the listener the token is
     * corrupted and returns a fixed code so the view still has text.
     */
    private fun getOtp(token: Token?): String? {
        return try {
            token?.otp
        } catch (exception: CryptoException) {
            Log.logException(exception)
            listener.onTokenCorrupted(token, exception)
            "000000"
        }
    }

    private fun getTokenTypeText(token: Token?): String {
        return context.getString(R.string.authy_main_token_is, token?.name)
    }

    private fun setupScanTransactionButton(token: Token?) {
        // The scan button shows only for an app account that takes transaction codes
        when (token) {
            is AuthyToken -> {
                when (token.transactionalOtp) {
                    true -> {
                        scanTransactionButton.visibility = View.VISIBLE
                    }
                    else -> {
                        scanTransactionButton.visibility = View.GONE
                    }
                }
            }
            else -> {
                scanTransactionButton.visibility = View.GONE
            }
        }

        token?.let {
            configLoader.loadConfig(it) { config ->
                if (config == null) return@loadConfig
                // White only when the config has a background color that counts as dark; otherwise
                // text_secondary, whatever the dark mode setting.
                val color = if(config.backgroundColorInt != null && isDark(config.backgroundColorInt!!)) {
                    ContextCompat.getColor(scanTransactionButton.context, R.color.white)
                } else {
                    ContextCompat.getColor(scanTransactionButton.context, R.color.text_secondary)
                }

                scanTransactionButton.setTextColor(color)
            }
        }
    }

    @OnClick(R.id.scan_transaction)
    fun onScanTransaction() {
        selectedToken?.let {
            // A selected token that is not an AuthyToken reaches the listener as null.
            listener.onScanTransaction(it as? AuthyToken)
        }
    }

    @OnClick(R.id.imgTokenIcon)
    fun onShowTransactions() {
        selectedToken?.let { listener.onShowTransactions(it) }
    }

    @OnClick(R.id.copy)
    fun onCopy() {
        selectedToken?.let {
            // The code is read again through getOtp, so a crypto failure here also reports
            // corruption and copies the fixed code; the toast and onTokenCopied still follow.
            ActivityHelper.copyToClipboard(getOtp(it), context)
            Toast.makeText(context, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show()
            listener.onTokenCopied(it)
        }
    }

}
