/*
 * Shows tokens grouped under section headers, with authenticator tokens first and Authy tokens
 * after them. setTokens flattens both groups into one list of header and token items and passes it
 * to ListAdapter, which diffs it against the current rows. getItemViewType and onCreateViewHolder
 * then choose a header or token row for each item. When a token row is bound, a fresh TokenRowUI
 * is made for its token (an AuthenticatorTokenRowUI or an AuthyTokenRowUI), and it supplies the
 * type and name, the state label and colour, the row click action and the pending count. Taps on
 * the row menu go to TokensAdapterCallback.
 */
package com.zendetra.authy.ui.adapters

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.zendetra.authy.R
import com.zendetra.authy.activities.hit.TransactionsListActivity
import com.zendetra.authy.apps.config.authenticator_blue
import com.zendetra.authy.apps.config.entity.AssetType
import com.zendetra.authy.apps.config.loader.ConfigLoader
import com.zendetra.authy.database.OneTouchAccountModel
import com.zendetra.authy.models.AuthenticatorNameFormatter
import com.zendetra.authy.models.AuthenticatorToken
import com.zendetra.authy.models.OTBridge
import com.zendetra.authy.models.data.sync.AuthyToken
import com.zendetra.authy.models.tokens.Token
import com.zendetra.authy.models.tokens.TokenType
import com.zendetra.authy.models.tokens.TokensCollection
import com.zendetra.authy.ui.adapters.DataItem.HeaderItem
import com.zendetra.authy.ui.adapters.DataItem.TokenItem
import com.zendetra.authy.ui.invert
import com.zendetra.authy.ui.isDark
import com.zendetra.authy.util.IntentHelper
import com.zendetra.authy.util.TimeUtils

import java.util.Date

class TokensAdapter(
    private val context: Context,
    private val otBridge: OTBridge,
    private val configLoader: ConfigLoader,
    private val intentHelper: IntentHelper,
    private val tokensAdapterCallback: TokensAdapterCallback,
) : ListAdapter<DataItem, ViewHolder>(DataItemDiff()) {

    /**
     * Holds the list last passed to submitList, so getItemId and notifyTokenChanged can find items
     * by position. It stays null until setTokens first runs.
     */
    private var dataList: List<DataItem>? = null

    /**
     * Recycled token rows get this image, so a reused row does not keep the previous token's icon
     * while its own icon loads.
     */
    private val placeholderImage =
        configLoader.getGenericImage(authenticator_blue.issuer, AssetType.MENU_ITEM)

    init {
        // Stable ids come from getItemId below, which is derived from each DataItem's id string.
        setHasStableIds(true)
    }

    /**
     * Returns the hash of the item's id string widened to Long. If dataList is null or the
     * position is outside it, the chain yields null and the call falls back to super.getItemId.
     */
    override fun getItemId(position: Int): Long =
        dataList?.getOrNull(position)?.id?.hashCode()?.toLong().let { it ?: super.getItemId(position) }

    /**
     * viewType comes from getItemViewType, so only HEADER and TOKEN can reach here. Any other
     * value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        when (viewType) {
            HEADER -> HeaderViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_tokens_header, parent, false),
            )

            TOKEN -> TokenViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_token_account, parent, false),
            )

            else -> throw IllegalArgumentException("Unknown viewType $viewType")
        }

    /**
     * The as? casts mean that if a holder and its item don't match, the holder is left unbound
     * instead of throwing.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            (getItem(position) as? DataItem.HeaderItem)?.title?.let { holder.bind(it) }
        } else if (holder is TokenViewHolder) {
            (getItem(position) as? DataItem.TokenItem)?.token?.let { holder.bind(it) }
        }
    }

    /**
     * Only token rows have an icon to reset. For header holders the as? cast gives null and
     * nothing happens.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        val icon = (holder as? TokenViewHolder)?.view
            ?.findViewById<AppCompatImageView?>(R.id.backup_item_row_icon)
        if (icon != null) {
            icon.setImageBitmap(placeholderImage)
        }
    }

    /**
     * DataItem is sealed, so this when covers every case without an else branch.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is HeaderItem -> HEADER
        is TokenItem -> TOKEN
    }

    /**
     * Example: 2 authenticator tokens and no Authy tokens give [Header(ga title), Token, Token].
     * The Authy group adds nothing because addTokens returns an empty list for an empty input.
     */
    fun setTokens(tokensCollection: TokensCollection) {
        dataList = mutableListOf<DataItem>().apply {
            addAll(
                addTokens(
                    tokens = tokensCollection.authenticatorTokens,
                    headerTitle = context.getString(R.string.backups_activity_ga_tokens),
                ),
            )
            addAll(
                addTokens(
                    tokens = tokensCollection.authyTokens,
                    headerTitle = context.getString(R.string.backups_activity_authy_tokens),
                ),
            )
        }
        // ListAdapter compares the new list with the current one using DataItemDiff and sends out
        // only the changes.
        submitList(dataList)
    }

    /**
     * Finds the row whose item id equals the token's id and rebinds it, which creates a new
     * TokenRowUI from the token's current state. Nothing happens while dataList is null.
     */
    fun notifyTokenChanged(token: Token) {
        dataList?.indexOfFirst {
            it.id == token.id
        }?.let { notifyItemChanged(it) }
    }

    /**
     * An empty group gives an empty list, so no header is shown for it. Otherwise the result is
     * the header followed by one TokenItem per token, in input order.
     */
    private fun addTokens(tokens: List<Token>, headerTitle: String): List<DataItem> {
        val tokenDataItemList = mutableListOf<DataItem>()
        if (tokens.isNotEmpty()) {
            val newTokensList = mutableListOf<DataItem>().apply {
                add(HeaderItem(headerTitle))
                val tokenItemList = tokens.map { TokenItem(it) }
                addAll(tokenItemList)
            }

            tokenDataItemList.addAll(newTokensList)
        }
        return tokenDataItemList
    }

    /**
     * Only the authenticator type gets the authenticator row. Every other type is cast to
     * AuthyToken, and that cast throws if the token is not one.
     */
    private fun getTokenRowUI(token: Token): TokenRowUI<*>? =
        if (token.type === TokenType.authenticator) {
            AuthenticatorTokenRowUI(context, token as AuthenticatorToken)
        } else {
            AuthyTokenRowUI(context, token as AuthyToken, otBridge)
        }

    /**
     * The title is set only when the inflated root view is a TextView. Otherwise bind does
     * nothing.
     */
    private inner class HeaderViewHolder(private val view: View) : ViewHolder(view) {

        fun bind(title: String) {
            (view as? TextView)?.text = title
        }
    }

    /**
     * Each bind sets up every child view again, because a recycled holder still carries the
     * listeners and text of the token it showed before.
     */
    internal inner class TokenViewHolder(val view: View) : ViewHolder(view) {

        /**
         * The menu click passes the row's root view to the callback, not the button that was
         * tapped.
         */
        fun bind(token: Token) {
            val tokenRowUI: TokenRowUI<*>? = getTokenRowUI(token)

            view.findViewById<AppCompatImageButton>(R.id.menu).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    tokensAdapterCallback.onItemMenuClicked(token, this@TokenViewHolder.view)
                }
            })

            // Night mode is found by masking the row's uiMode with UI_MODE_NIGHT_MASK. If
            // resources are null the value is null, which never equals UI_MODE_NIGHT_YES, so the
            // icon is not inverted.
            configLoader.loadImage(token, AssetType.MENU_ITEM) { bitmap ->
                val currentNightMode =
                    view.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
                view.findViewById<AppCompatImageView>(R.id.backup_item_row_icon)
                    .setImageBitmap(bitmap)

                // Dark icons are inverted so they stay visible in night mode
                bitmap?.let {
                    if (it.isDark()) {
                        if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
                            view.findViewById<AppCompatImageView>(R.id.backup_item_row_icon).setImageBitmap(it.invert())
                        }
                    }
                }
            }

            view.findViewById<AppCompatTextView>(R.id.backup_item_row_app_type)
                .apply {
                    text = tokenRowUI?.tokenType
                }

            view.findViewById<AppCompatTextView>(R.id.backup_item_row_app_name)
                .apply {
                    setAppName(token, tokenRowUI, this)
                }

            view.findViewById<AppCompatTextView>(R.id.vertical_text_state)
                .apply {
                    setState(tokenRowUI, this)
                }

            view.findViewById<ConstraintLayout>(R.id.containerBackupRow)
                .apply {
                    setClickListener(token, tokenRowUI, this)
                }

            view.findViewById<AppCompatTextView>(R.id.txtNumPending)
                .apply {
                    setPendingNotifications(tokenRowUI, this)
                }
        }

        /**
         * The name line shows only for authenticator tokens with a non-empty name. Authy rows
         * always hide it and rely on the type line.
         */
        private fun setAppName(token: Token, tokenRowUI: TokenRowUI<*>?, txtAppName: AppCompatTextView) {
            txtAppName.text = tokenRowUI?.tokenName
            val setVisible =
                (token.type === TokenType.authenticator && !tokenRowUI?.tokenName.isNullOrEmpty())
            txtAppName.visibility = if (setVisible) VISIBLE else GONE
        }

        /**
         * The label is hidden only when its text is exactly empty. A null text, which happens when
         * there is no row UI, leaves the view visible. The colour is set only when a colour
         * resource comes back.
         */
        private fun setState(tokenRowUI: TokenRowUI<*>?, verticalTxtState: AppCompatTextView) {
            val stateText: String? = tokenRowUI?.getStateText()
            if (stateText?.isEmpty() == true) {
                verticalTxtState.visibility = GONE
            } else {
                verticalTxtState.visibility = VISIBLE
                verticalTxtState.text = stateText
                tokenRowUI?.getStateTextColor()?.let {
                    verticalTxtState.setTextColor(ContextCompat.getColor(context, it))
                }
            }
        }

        /**
         * Only a token whose isMarkedForDeletion equals false gets the row UI's own click action.
         * For every other token, a row tap forwards to the menu button, so it reaches the same
         * callback.
         */
        private fun setClickListener(
            token: Token,
            tokenRowUI: TokenRowUI<*>?,
            containerBackupRow: ConstraintLayout,
        ) {
            if (token.isMarkedForDeletion == false) {
                containerBackupRow.setOnClickListener(tokenRowUI?.getClickListener())
            } else {
                // Tokens pending deletion open the row menu instead
                containerBackupRow.setOnClickListener(object : View.OnClickListener {

                    override fun onClick(view: View) {
                        this@TokenViewHolder.view.findViewById<AppCompatImageButton>(R.id.menu).performClick()
                    }
                })
            }
        }

        /**
         * Example: 3 shows "3", 12 shows "9+", and 0 or a missing row UI hides the badge.
         */
        private fun setPendingNotifications(tokenRowUI: TokenRowUI<*>?, txtNumPending: AppCompatTextView) {
            val numPending = tokenRowUI?.getPendingNotifications() ?: 0
            if (numPending > 0) {
                txtNumPending.text = if (numPending > 9) "9+" else numPending.toString()
                txtNumPending.visibility = VISIBLE
            } else {
                txtNumPending.visibility = GONE
            }
        }
    }

    /**
     * Takes a OneTouchAccountModel once, at construction, for the pending count. The click
     * listener asks otBridge for the account again at the moment of the tap.
     */
    private inner class AuthyTokenRowUI(
        context: Context,
        token: AuthyToken,
        private val otBridge: OTBridge,
    ) : TokenRowUI<AuthyToken>(context, token) {

        private val accountModel: OneTouchAccountModel? = otBridge.getAccount(token)

        /**
         * Checks in this order: hidden, then OneTouch enabled, then an empty string, which
         * setState turns into a hidden label.
         */
        override fun getStateText(): String {
            return if (token?.isHidden == true) {
                context.getString(R.string.hidden)
            } else if (otBridge.isOneTouchEnabled(token)) {
                context.getString(R.string.hit___one_touch_enabled)
            } else {
                ""
            }
        }

        /**
         * Anything that is not hidden gets the backed_up colour, including rows that show no
         * label.
         */
        override fun getStateTextColor(): Int {
            return if (token?.isHidden == true) R.color.not_visible else R.color.backed_up
        }

        /**
         * The tap opens the transactions list only while OneTouch is enabled for the token.
         * Otherwise it does nothing.
         */
        override fun getClickListener(): View.OnClickListener {
            return object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (otBridge.isOneTouchEnabled(token)) {
                        val accountModel: OneTouchAccountModel = otBridge.getAccount(token)
                        context.startActivity(
                            TransactionsListActivity.getIntent(
                                context,
                                accountModel,
                            ),
                        )
                    }
                }
            }
        }

        override fun getPendingNotifications(): Int {
            return if (accountModel != null) accountModel.getNumPending() else 0
        }
    }

    private inner class AuthenticatorTokenRowUI(
        context: Context,
        token: AuthenticatorToken,
    ) : TokenRowUI<AuthenticatorToken>(context, token) {

        /**
         * Checks in this order: pending deletion, uploading, uploaded, and otherwise not backed
         * up. For pending deletion, if the whole hours between the deletion date and now come to
         * 0, minutes are shown instead. For example, 0 hours and 40 minutes formats the minutes
         * string with 40, and 5 hours formats the hours string with 5.
         */
        override fun getStateText(): String {
            return if (token?.isMarkedForDeletion == true) {
                val hoursBetween: Long = TimeUtils.hoursBetween(token?.deletionDate, Date())
                if (hoursBetween == 0L) {
                    val minutesBetween: Long = TimeUtils.minutesBetween(token?.deletionDate, Date())
                    context.getString(R.string.backups_list_menu_row_delete_date_minutes, minutesBetween)
                } else {
                    context.getString(R.string.backups_list_menu_row_delete_date_hours, hoursBetween)
                }
            } else if (token?.isUploading == true) {
                context.getString(R.string.backups_list_menu_row_backing_up)
            } else if (token?.isUploaded == true) {
                context.getString(R.string.backups_list_menu_row_backed_up)
            } else {
                context.getString(R.string.backups_list_menu_row_not_backed)
            }
        }

        /**
         * Hidden and pending-deletion tokens both use not_visible. After that comes uploaded, then
         * not uploaded, and any other state gets backing_up.
         */
        override fun getStateTextColor(): Int {
            return if (token?.isHidden == true || token?.isMarkedForDeletion == true) {
                R.color.not_visible
            } else if (token?.isUploaded == true) {
                R.color.backed_up
            } else if (token?.isNotUploaded == true) {
                R.color.not_backed_up
            } else {
                R.color.backing_up
            }
        }

        /**
         * The tap opens the edit-account screen built by intentHelper for this token.
         */
        override fun getClickListener(): View.OnClickListener {
            return object : View.OnClickListener {
                override fun onClick(view: View) {
                    context.startActivity(token?.let { intentHelper.getEditAccountIntent(context, it) })
                }
            }
        }

        /**
         * Authenticator tokens have no notifications, so their badge is always hidden.
         */
        override fun getPendingNotifications(): Int = 0
    }

    /**
     * Holds the token and context that a row needs, and fixes tokenType and tokenName once, when
     * the object is built. The init block runs before the subclass's own properties are set, so
     * configureTypeAndName may use only the token.
     */
    private abstract class TokenRowUI<T : Token>(
        protected var context: Context,
        protected var token: T?,
    ) {

        var tokenName: String? = null
            protected set
        var tokenType: String? = null
            protected set

        abstract fun getClickListener(): View.OnClickListener
        abstract fun getStateText(): String
        abstract fun getStateTextColor(): Int
        abstract fun getPendingNotifications(): Int

        init {
            configureTypeAndName()
        }

        /**
         * Example: a formatter pair of ("Google", "alice") gives type "Google" and name "alice". A
         * pair of ("", "alice") or ("alice", "alice") sets both to "alice".
         */
        private fun configureTypeAndName() {
            val typeNamePair = AuthenticatorNameFormatter.format(token)
            if (typeNamePair.first.isNotEmpty() && typeNamePair.first != typeNamePair.second) {
                tokenType = typeNamePair.first
                tokenName = typeNamePair.second
            } else {
                tokenType = typeNamePair.second
                tokenName = typeNamePair.second
            }
        }
    }

    /**
     * The host supplies this to receive row-menu taps, along with the token and the row's root
     * view.
     */
    interface TokensAdapterCallback {

        fun onItemMenuClicked(token: Token, view: View)
    }

    private companion object {

        /**
         * View type ids returned by getItemViewType and handled by onCreateViewHolder.
         */
        const val HEADER = 0
        const val TOKEN = 1
    }
}
