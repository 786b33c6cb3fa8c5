/*
 * Shows the user's tokens as a grid of cards and the selected token's details. Tokens are sorted
 * by their saved positions before they reach the grid adapter. Dragging a card saves the new order
 * and sends a broadcast. Choosing a card starts the shared token timer, whose ticks drive the
 * progress indicator, and tints the indicator and copy button from that token's config.
 * postInflate must run before any click, because it sets the column count used to turn a position
 * into a row and column.
 */
package com.zendetra.authy.ui.viewholders.tokens

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.view.Menu
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.zendetra.authy.R
import com.zendetra.authy.apps.config.loader.ConfigLoader
import com.zendetra.authy.models.analytics.events.AccountEvent
import com.zendetra.authy.models.tokens.Token
import com.zendetra.authy.models.tokens.TokenTimer
import com.zendetra.authy.models.tokens.TokensComparator
import com.zendetra.authy.models.tokens.TokensPositionStorage
import com.zendetra.authy.ui.invert
import com.zendetra.authy.ui.isDark
import com.zendetra.authy.ui.ProgressIndicator
import com.zendetra.authy.ui.adapters.SimpleItemTouchHelperCallback
import com.zendetra.authy.ui.adapters.TokensGridAdapter
import com.zendetra.authy.ui.common.DefaultItemDecorator
import com.zendetra.authy.ui.common.TokenRecyclerAdapter
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract
import com.zendetra.authy.util.UIHelper
import com.zendetra.authy.widget.DataChangedReceiver
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.util.Collections

/**
 * Grid variant of TokensParentView, reported as TokensView.Type.grid.
 */
class TokensGridView(activity: AppCompatActivity, listener: TokensView.Listener, private val configLoader: ConfigLoader, private val userPreferencesRepository: UserPreferencesRepositoryContract) : TokensParentView(activity, listener, configLoader, userPreferencesRepository) {

    private val tokensGridAdapter: TokensGridAdapter
    private val tokensPositionStorage: TokensPositionStorage
    private val tokensComparator: TokensComparator

    /**
     * Registers this view as the timer's listener so onTimerTick gets every tick. The comparator
     * reads the position storage, so setTokens sorts in the order the user last dragged.
     */
    init {
        tokenTimer.setOnTimerListener(this)
        tokensGridAdapter = TokensGridAdapter(activity, configLoader)
        // With stable ids, RecyclerView can match cards by id across setAll and search updates.
        tokensGridAdapter.setHasStableIds(true)
        tokensPositionStorage = TokensPositionStorage(activity)
        tokensComparator = TokensComparator(tokensPositionStorage)
    }

    @BindView(R.id.progressIndicator)
    lateinit var progressIndicator: ProgressIndicator

    @BindView(R.id.tokensGrid)
    lateinit var tokensGrid: RecyclerView

    @BindView(R.id.btnCopy)
    lateinit var btnCopy: FloatingActionButton

    @BindView(R.id.noTokensFound)
    lateinit var noTokensFound: TextView

    private var actionBar: MainActionBar? = null
    /**
     * Stays 0 until postInflate sets it.
     */
    private var columns = 0

    override val type: TokensView.Type
        get() = TokensView.Type.grid

    override val adapter: TokenRecyclerAdapter
        get() = tokensGridAdapter

    override fun postInflate() {
        super.postInflate()
        tokensGridAdapter.setListener(this)
        tokensGrid.adapter = tokensGridAdapter

        val callback = SimpleItemTouchHelperCallback(tokensGridAdapter)
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper?.attachToRecyclerView(tokensGrid)

        // Computed once from the screen size and the card-width dimen; onItemClicked uses the same
        // value, so rows and columns match what is on screen.
        columns = UIHelper.calculateColumnsByScreenSize(context, R.dimen.token_grid_view_width)
        tokensGrid.layoutManager = GridLayoutManager(context, columns)

        val decorator = DefaultItemDecorator(context, R.dimen.item_offset)
        tokensGrid.addItemDecoration(decorator)
    }

    /**
     * Hides the OTP before the parent finishes, then stops the timer so no further ticks reach the
     * progress indicator.
     */
    override fun finish() {
        maskTokenUI()
        super.finish()
        tokenTimer.stop()
    }

    override fun inflate(context: Activity): View {
        return inflate(context, R.layout.view_tokens_grid)
    }

    override fun setVisible(visible: Boolean) {
        layoutTokenBackground.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setActionBar(actionBar: MainActionBar) {
        this.actionBar = actionBar
    }

    /**
     * Always reports the back press as handled.
     */
    override fun onBackPressed(): Boolean {
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun showToken(token: Token) {
        // Re-selecting the current token only redraws it (it may have been renamed): restarting its
        // timer would repeat the listener callback.
        if (token == selectedToken) {
            updateActionBar(token)
            updateTokenUI(token)
            return
        }

        // An encrypted token is never selected: the listener is asked to decrypt, and the selected
        // token and timer stay as they were.
        if (token.isEncrypted) {
            listener.onDecryptTokens()
        } else {
            selectedToken = token
            tokenTimer.start(token)
            updateActionBar(token)
            updateTokenUI(token)
            listener.onShowToken(token)
        }
    }

    override fun showFirstToken() {
        if (tokensGridAdapter.itemCount > 0) {
            val token = tokensGridAdapter.getItem(0)

            // When the first card is encrypted, the encrypted view is shown and the token area is
            // hidden. When the grid is empty, both are hidden.
            if (token.isEncrypted) {
                listener.changeEncryptedViewVisibility(true)
                setVisible(false)
            } else {
                showToken(token)
                setVisible(true)
            }
        } else {
            listener.changeEncryptedViewVisibility(false)
            setVisible(false)
        }
    }

    private fun maskTokenUI() {
        txtTokenOtp.visibility = View.INVISIBLE
    }

    override fun updateTokenUI(token: Token?) {
        super.updateTokenUI(token)

        token?.let {
            // Nothing is tinted when the loader passes a null config. The night branch is taken
            // only for the explicit MODE_NIGHT_YES preference, so any other mode uses the config
            // colors as given.
            configLoader.loadConfig(it) { config -> if (config != null) if (userPreferencesRepository.getDarkMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                // In night mode dark timer colors are inverted and the timer background is always black
                val timerColor = config.timerColorInt
                if (timerColor != null) {
                    // Only the indicator gets the inverted color; the copy button keeps the
                    // original timer color.
                    val dark = isDark(timerColor)
                    progressIndicator.setColor(if (dark) invert(timerColor) else timerColor)
                    btnCopy.backgroundTintList = ColorStateList.valueOf(timerColor)
                }

                val backgroundColor = config.backgroundColorInt
                if (backgroundColor != null) {
                    // The config's own background color is not used here; it only decides whether
                    // the black background is applied.
                    progressIndicator.setBackgroundColor(ContextCompat.getColor(context, R.color.black))
                }
            } else {
                val timerColor = config.timerColorInt
                if (timerColor != null) {
                    progressIndicator.setColor(timerColor)
                    btnCopy.backgroundTintList = ColorStateList.valueOf(timerColor)
                }

                val backgroundColor = config.backgroundColorInt
                if (backgroundColor != null) {
                    progressIndicator.setBackgroundColor(backgroundColor)
                }
            }
            }
        }
    }

    private fun updateActionBar(token: Token) {
        actionBar?.setText(token.name)
    }

    override fun setTokens(tokens: List<Token>) {
        // Collections.sort reorders the caller's list in place before the adapter receives it.
        Collections.sort(tokens, tokensComparator)
        tokensGridAdapter.setAll(tokens)
    }

    override fun search(searchQuery: String) {
        tokensGridAdapter.search(searchQuery)

        // "No tokens found" is shown only when there were items to search and the query matched
        // none. With no items at all, the message stays hidden.
        if (tokensGridAdapter.initialItems != null && tokensGridAdapter.initialItems!!.size > 0) {
            noTokensFound.visibility = if (tokensGridAdapter.itemCount > 0) View.GONE else View.VISIBLE
            setVisible(tokensGridAdapter.itemCount > 0)
        } else {
            noTokensFound.visibility = View.GONE
            setVisible(tokensGridAdapter.itemCount > 0)
        }
    }

    override fun onTimerTick(tokenTimer: TokenTimer) {
        progressIndicator.updateTimer(tokenTimer)
    }

    override fun onItemClicked(item: Token, position: Int) {
        showToken(item)
        // Row-major mapping: with 3 columns, position 7 gives row 7 / 3 = 2 and column 7 % 3 = 1.
        val rowIndex = position / columns
        val columnIndex = position % columns
        listener.onTokenSelected(item, AccountEvent.ViewMode.GRID, rowIndex, columnIndex)
    }

    override fun onStopDragging() {
        // Saves the adapter's order as it stands after the drop, then broadcasts to
        // DataChangedReceiver so it sees the new order.
        tokensPositionStorage.save(tokensGridAdapter.items)
        val intent = Intent(context, DataChangedReceiver::class.java)
        context.sendBroadcast(intent)
    }

}
