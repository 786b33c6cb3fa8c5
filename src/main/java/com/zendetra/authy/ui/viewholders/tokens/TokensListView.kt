/*
 * Shows the tokens as a list: a RecyclerView lists them, and tapping an unencrypted one opens a
 * sliding layer with its countdown timer and puts its name in the action bar. showToken drives
 * that path: it opens the layer, starts the shared tokenTimer for a newly chosen token, restyles
 * the timer from the token's loaded config, and records selectedToken so a repeat tap does not
 * restart anything. Rows can be dragged to reorder them through an ItemTouchHelper, and when
 * dragging stops the order is saved and a broadcast goes to DataChangedReceiver. postInflate uses
 * the @BindView views, so they must first be bound from the inflated layout.
 */
package com.zendetra.authy.ui.viewholders.tokens

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.zendetra.authy.R
import com.zendetra.authy.apps.config.loader.ConfigLoader
import com.zendetra.authy.models.analytics.events.AccountEvent
import com.zendetra.authy.models.tokens.Token
import com.zendetra.authy.models.tokens.TokenTimer
import com.zendetra.authy.models.tokens.TokensComparator
import com.zendetra.authy.models.tokens.TokensPositionStorage
import com.zendetra.authy.ui.AuthyTimer
import com.zendetra.authy.ui.SlidingLayer
import com.zendetra.authy.ui.adapters.SimpleItemTouchHelperCallback
import com.zendetra.authy.ui.adapters.TokensListAdapter
import com.zendetra.authy.ui.common.TokenRecyclerAdapter
import com.zendetra.authy.ui.invert
import com.zendetra.authy.ui.isDark
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract
import com.zendetra.authy.util.KeyboardHelper
import com.zendetra.authy.util.Log
import com.zendetra.authy.widget.DataChangedReceiver
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.util.Collections

class TokensListView(context: Context,
                     listener: TokensView.Listener,
                     private val configLoader: ConfigLoader,
                     private val userPreferencesRepository: UserPreferencesRepositoryContract) : TokensParentView(context, listener, configLoader, userPreferencesRepository),
        SlidingLayer.OnInteractListener {
    private var actionBar: MainActionBar? = null
    /**
     * Holds the user's row order, which tokensComparator reads when setTokens sorts a new list.
     */
    private val tokensPositionStorage: TokensPositionStorage = TokensPositionStorage(context)
    private val tokensAdapter: TokensListAdapter
    private var activity: Activity? = null
    private val tokensComparator: TokensComparator = TokensComparator(tokensPositionStorage)
    /**
     * Set in init from the company_name string; shown whenever no token is selected or the layer
     * closes.
     */
    private val defaultTitle : String

    @BindView(R.id.timer)
    lateinit var timer: AuthyTimer

    @BindView(R.id.slidingLayer)
    lateinit var slidingLayer: SlidingLayer

    @BindView(R.id.txtTokenExpiresIn)
    lateinit var txtTokenExpiresIn: TextView

    @BindView(R.id.btnCopy)
    lateinit var btnCopy: FloatingActionButton

    @BindView(R.id.listViewTokens)
    lateinit var listView: RecyclerView

    @BindView(R.id.noTokensFound)
    lateinit var noTokensFound: TextView

    override val adapter: TokenRecyclerAdapter get() {
        return tokensAdapter
    }

    override val type: TokensView.Type get() {
        return TokensView.Type.list
    }

    /**
     * The activity is kept so the list's touch listener can hide the keyboard.
     */
    override fun inflate(context: Activity): View {
        this.activity = context
        return super.inflate(context, R.layout.view_tokens_list)
    }

    override fun setActionBar(actionBar: MainActionBar){
        this.actionBar = actionBar
        // The title is reset only when nothing is selected, so a token name already shown is kept.
        if(selectedToken == null) {
            this.actionBar?.setText(defaultTitle)
        }
    }

    override fun postInflate() {
        super.postInflate()
        tokenTimer.setOnTimerListener(this)
        tokensAdapter.setListener(this)
        listView.setAdapter(tokensAdapter)

        // The callback hands drag events to the adapter; onStopDragging then persists the order.
        val callback = SimpleItemTouchHelperCallback(tokensAdapter)
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper?.attachToRecyclerView(listView)
        listView.setLayoutManager(LinearLayoutManager(context))

        slidingLayer.setOnInteractListener(this)

        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        listView.addItemDecoration(dividerItemDecoration)

        // Returning false leaves the touch unconsumed, so scrolling, clicks and drags still reach
        // the RecyclerView; the listener only takes focus and hides the keyboard.
        listView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                listView.requestFocus()
                KeyboardHelper.hideKeyboard(activity)
                return false
            }
        })
    }

    /**
     * A back press with the layer open only closes it and returns false; true is returned only
     * when the layer is already closed.
     */
    override fun onBackPressed(): Boolean {
        if (slidingLayer.isOpened()) {
            slidingLayer.closeLayer(true)
            return false
        }
        return true
    }

    override fun search(searchQuery: String) {
        tokensAdapter.search(searchQuery)
        // The empty message appears only when a search filters a non-empty list down to nothing:
        // with 5 initial tokens and 0 matches it is visible, but with 0 initial tokens it stays
        // gone.
        if (tokensAdapter.initialItems != null && tokensAdapter.initialItems!!.size > 0 && tokensAdapter.itemCount <= 0) {
            noTokensFound.visibility = View.VISIBLE
        } else {
            noTokensFound.visibility = View.GONE
        }
    }

    /**
     * Stops the timer so ticks no longer update the views, then closes the layer, passing false
     * where onBackPressed passes true.
     */
    override fun finish() {
        super.finish()
        tokenTimer.stop()
        slidingLayer.closeLayer(false)
    }

    override fun setVisible(visible: Boolean) {
        listView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showToken(token: Token) {
        Log.d("Showing token $token")
        // An encrypted token cannot be shown, so the listener is asked to decrypt and the layer
        // stays closed.
        if (token.isEncrypted) {
            listener.onDecryptTokens()
        } else {
            slidingLayer.openLayer()
            updateActionBar(token)
            // For the same token the layer reopens and the title updates, but the timer is not
            // restarted and onShowToken is not repeated.
            if (token != selectedToken) {
                tokenTimer.start(token)
                updateTokenUI(token)
                listener.onShowToken(token)
                selectedToken = token
            }
        }
    }

    /**
     * Only toggles list visibility by whether the adapter has any items.
     */
    override fun showFirstToken() {
        if (tokensAdapter.itemCount > 0) {
            setVisible(true)
        } else {
            setVisible(false)
        }
    }

    override fun setTokens(tokens: List<Token>) {
        // Collections.sort reorders the passed list in place, so the caller's list changes too
        // before the adapter receives it.
        Collections.sort(tokens, tokensComparator)
        tokensAdapter.setAll(tokens)
    }

    override fun onTimerTick(tokenTimer: TokenTimer) {
        // The label is one above remainingSeconds, so 29 shows as "30".
        timer.text = (tokenTimer.remainingSeconds + 1).toString()
        timer.setCurrentTime(tokenTimer.remainingMillis)
        // timerLength is scaled to milliseconds to match remainingMillis, so 30 becomes 30000.
        timer.setTotalTime(tokenTimer.timerLength * 1000)
    }

    override fun onItemClicked(item: Token, position: Int) {
        showToken(item)
        listener.onTokenSelected(item, AccountEvent.ViewMode.LIST, position, 0)
    }

    override fun onStopDragging() {
        // Saves the adapter's current order, then broadcasts so DataChangedReceiver can react to
        // the change.
        tokensPositionStorage.save(tokensAdapter.items)
        val intent = Intent(context, DataChangedReceiver::class.java)
        context.sendBroadcast(intent)
    }

    override fun onOpened() {
    }

    override fun onClosed() {
    }

    /**
     * Invalidating makes onPrepareOptionsMenu run again, and it now hides the menu.
     */
    override fun onOpen() {
        actionBar?.invalidateOptionsMenu()
    }

    /**
     * Restores the default title and primary color; selectedToken is kept, so reopening the same
     * token will not restart its timer.
     */
    override fun onClose() {
        actionBar?.invalidateOptionsMenu()
        actionBar?.setText(defaultTitle)
        val color = ContextCompat.getColor(context, R.color.primary)
        actionBar?.updateBackgroundAndTitleColor(color)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Returns false while the layer is open, so no menu is shown then.
        return !slidingLayer.isOpened
    }

    override fun updateTokenUI(token: Token?) {
        super.updateTokenUI(token)
        if (token != null) {
            // If the config is null, the colors set by super.updateTokenUI are left as they are.
            configLoader.loadConfig(token) { config ->
                if (config == null) return@loadConfig
                // In dark mode backgroundColorInt is ignored, and the copy button tint is applied
                // without inversion.
                if(userPreferencesRepository.getDarkMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                    // Dark colors from the config are inverted so they stay readable on the black background
                    timer.setTimerBackgroundColor(ContextCompat.getColor(context, R.color.black))
                    config.labelsColorInt?.let {
                        txtTokenExpiresIn.setTextColor(if(isDark(it)) invert(it) else it)
                        timer.setArcColor(if(isDark(it)) invert(it) else it)
                    }
                    config.timerColorInt?.let{
                        btnCopy.backgroundTintList = ColorStateList.valueOf(it)
                        timer.setDotColor(if(isDark(it)) invert(it) else it)
                        timer.setTextColor(if(isDark(it)) invert(it) else it)
                    }
                } else {
                    // In light mode each config color is applied as it is, and only when it is
                    // non-null.
                    config.labelsColorInt?.let {
                        txtTokenExpiresIn.setTextColor(it)
                        timer.setArcColor(it)
                    }
                    config.timerColorInt?.let {
                        btnCopy.backgroundTintList = ColorStateList.valueOf(it)
                        timer.setDotColor(it)
                        timer.setTextColor(it)
                    }
                    config.backgroundColorInt?.let{
                        timer.setTimerBackgroundColor(it)
                    }
                }
            }
        }
    }

    init {
        tokensAdapter = TokensListAdapter(context, configLoader)
        // Stable ids let the RecyclerView keep each row's identity across setAll and drag moves.
        tokensAdapter.setHasStableIds(true)
        defaultTitle = context.getString(R.string.company_name)
    }

    private fun updateActionBar(token: Token) {
        actionBar?.setText(token.getName())
    }
}
