/*
 * Exercises the main token screen under Robolectric: codes in the grid and the list, copying,
 * search, drag reordering, the edit and removal menus and help links. For an app synced from the
 * server it also checks the transaction-scan button and code timing. Each test starts the server
 * on a free port and sets user id 1, then either adds local authenticator tokens through launch()
 * or registers the device with a server app through launchWithApp(). Rows exist only after list()
 * lays the RecyclerView out, and main-looper work runs only when idle() is called.
 */
package com.zendetra.authy.activities

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.zendetra.authy.Constants
import com.zendetra.authy.R
import com.zendetra.authy.apps.authenticator.add.view.EditAuthenticatorActivity
import com.zendetra.authy.models.AuthenticatorToken
import com.zendetra.authy.models.DefaultUserIdProvider
import com.zendetra.authy.models.movingFactor.MovingFactor
import com.zendetra.authy.models.tokens.Token
import com.zendetra.authy.registerDeviceOverHttp
import com.zendetra.authy.standin.server.StandInServer
import com.zendetra.authy.transactionalOtp.scan.view.ScanTransactionPayloadActivity
import com.zendetra.authy.ui.AuthyTimer
import com.zendetra.authy.ui.adapters.RecyclerAdapter
import com.zendetra.authy.ui.common.TokenRecyclerAdapter
import com.zendetra.authy.ui.viewholders.tokens.TokensView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The main screen, started with its intent, against the server stand-in on loopback.
 */
@RunWith(RobolectricTestRunner::class)
class TokensActivityTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = StandInServer()
    private lateinit var activity: TokensActivity

    @Before
    fun setUp() {
        // Port 0 lets the server pick a free port; the URL it returns becomes the API base that
        // the app reads from the api.url property.
        System.setProperty("api.url", server.start(0))
        DefaultUserIdProvider(context).setId("1")
    }

    @After
    fun stopServer() {
        // Sets the app clock correction back to the current time, because one test here moves the
        // app's clock through this same static call.
        MovingFactor.updateMovingFactorCorrection(System.currentTimeMillis())
        server.stop()
    }

    /** Starts the screen with its intent, with these accounts. */
    private fun launch(vararg tokens: Token) {
        activity = Robolectric.buildActivity(TokensActivity::class.java, TokensActivity.getIntent(context, false)).setup().get()
        // Tokens are added after setup, then saved and announced through notifyChanges so the
        // adapters refill; idle() runs the resulting main-looper work.
        activity.tokensCollection.apply { tokens.forEach { add(it) }; save(); notifyChanges() }
        idle()
    }

    /**
     * Each token uses its name as its id and shares the same seed and six digits, so two tokens
     * differ only by name.
     */
    private fun token(name: String) = AuthenticatorToken.Builder(context)
        .setId(name).setName(name).setDecryptedSeed("JBSWY3DPEHPK3PXP").setDigits(6).build()

    /** Registers this device to a user of an app that the server makes, and shows its account; returns the app id. */
    private fun launchWithApp(transactional: Boolean): String {
        val userId = server.addUser("1", "5550100", "user@example.com")
        val appId = server.addApp(userId, "Acme", 7, transactional)
        registerDeviceOverHttp(context, System.getProperty("api.url"), userId)
        launch()
        // Fetches the server app into the collection; the screen was set up with no tokens.
        activity.tokensCollection.synchronizeAuthyTokens(true, false)
        idle()
        return appId
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T : View> view(id: Int): T = activity.findViewById(id)

    private fun text(id: Int) = view<TextView>(id).text.toString()

    /** Lays the list out, so that its rows exist. */
    private fun list(id: Int): RecyclerView = view<RecyclerView>(id).apply { measure(0, 0); layout(0, 0, 480, 800) }

    private fun adapter(list: RecyclerView) = list.adapter as TokenRecyclerAdapter

    @Test
    fun showsTheCurrentCodeInTheGridAndInTheList() {
        launch(token("Mail"), token("Bank"))
        val grid = list(R.id.tokensGrid)
        assertEquals(2, adapter(grid).itemCount)
        // The grid starts with the first account selected, so the large code shows item 0's
        // current code.
        assertEquals(adapter(grid).getItem(0).otp, text(R.id.txtTokenOtp))

        // Switching the view is stored as the preferred view, and a click on row 1 of the list
        // moves the shown code to that account.
        shadowOf(activity).clickMenuItem(R.id.action_switch_view)
        idle()
        assertEquals(TokensView.Type.list, activity.userPreferencesRepository.getPreferredView())
        val list = list(R.id.listViewTokens)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        assertEquals(adapter(list).getItem(1).otp, text(R.id.txtTokenOtp))
        assertTrue(view<AuthyTimer>(R.id.timer).text.toString().toInt() in 1..30)
    }

    @Test
    fun copiesTheShownCode() {
        launch(token("Mail"))
        view<View>(R.id.copy).performClick()

        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(text(R.id.txtTokenOtp), clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(context.getString(R.string.copied_to_clipboard), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anAppThatTakesTransactionCodesShowsTheScanButtonWhichOpensTheTransactionScan() {
        launchWithApp(transactional = true)
        assertEquals(View.VISIBLE, view<View>(R.id.scan_transaction).visibility)

        view<View>(R.id.scan_transaction).performClick()
        idle()
        assertEquals(ScanTransactionPayloadActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun anAppCodeShownInTheSecondHalfOfItsWindowIsTheCopiedAndTheServersCode() {
        val window = Constants.TIMER_AUTHY * 1000L
        // start is the next window boundary after now. With a 10 000 ms window and the clock at 25
        // 000 ms, 25 000 / 10 000 gives 2; adding 1 and multiplying by 10 000 gives 30 000.
        val start = (System.currentTimeMillis() / window + 1) * window
        // The code is drawn early in a window; the app's clock then moves to its second half.
        MovingFactor.updateMovingFactorCorrection(start + 1_000)
        val appId = launchWithApp(transactional = false)
        // Moves the clock to five seconds before the window ends, and the 200 ms of looper time
        // lets the screen redraw. The shown code must then match the server's code for the app's
        // current time, and the copy must match what is shown.
        MovingFactor.updateMovingFactorCorrection(start + window - 5_000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        view<View>(R.id.copy).performClick()
        idle()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(server.appCode(appId, MovingFactor.getCurrentTime()), text(R.id.txtTokenOtp))
        assertEquals(text(R.id.txtTokenOtp), clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun searchesAccountsByName() {
        launch(token("Mail"), token("Bank"))
        activity.window.decorView.findViewById<View>(R.id.action_search).performClick()
        idle()
        val query = activity.window.decorView.findViewById<TextView>(androidx.appcompat.R.id.search_src_text)

        // Setting the query text filters at once. "mai" matching "Mail" shows the match ignores
        // the case of the first letter, and a query with no match shows noTokensFound.
        query.text = "mai"
        assertEquals(listOf("Mail"), adapter(list(R.id.tokensGrid)).items.map { it.name })
        query.text = "shop"
        assertEquals(View.VISIBLE, view<View>(R.id.noTokensFound).visibility)
        // An account that comes while a search shows its results joins the others once it is cleared.
        adapter(list(R.id.tokensGrid)).addAll(listOf(token("Shop")))
        query.text = ""
        assertEquals(setOf("Mail", "Bank", "Shop"), adapter(list(R.id.tokensGrid)).items.map { it.name }.toSet())
    }

    @Test
    fun reordersAccountsByDragging() {
        launch(token("Mail"), token("Bank"))
        val grid = list(R.id.tokensGrid)
        val names = adapter(grid).items.map { it.name }
        // The long click starts the drag, and onItemMove from 0 to 1 swaps the two rows; with two
        // accounts the stored visible order becomes the reverse of the starting order.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        (grid.adapter as RecyclerAdapter).onItemMove(0, 1, grid.findViewHolderForAdapterPosition(0)!!)

        assertEquals(names.reversed(), activity.tokensCollection.visibleApps.map { it.name })
    }

    @Test
    fun editsOrRemovesAnAccountAfterAsking() {
        val mail = token("Mail")
        launch(mail)
        val row = list(R.id.tokensGrid).findViewHolderForAdapterPosition(0)!!.itemView

        row.performLongClick()
        chooseFromPopup(R.string.menu_edit_token)
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals(EditAuthenticatorActivity::class.java.name, edit.component!!.className)
        assertEquals(mail.localId, edit.getStringExtra("extras.token_local_id"))

        row.performLongClick()
        chooseFromPopup(R.string.menu_remove_token)
        // Choosing remove only opens a confirmation. The token is marked for deletion, and leaves
        // the grid, only after the positive button is pressed.
        assertFalse(mail.isMarkedForDeletion)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(mail.isMarkedForDeletion)
        assertEquals(0, adapter(list(R.id.tokensGrid)).itemCount)
    }

    private fun chooseFromPopup(title: Int) {
        idle()
        val items = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView
        // Items are matched by their string against the title's text; first throws if the popup
        // holds no such item.
        val position = (0 until items.adapter.count).first { items.adapter.getItem(it).toString() == context.getString(title) }
        items.performItemClick(null, position, items.adapter.getItemId(position))
        idle()
    }

    @Test
    fun opensThePrivacyPolicyAndTheBackupsPasswordHelp() {
        launch()
        view<View>(R.id.btnPrivacyPolicy).performClick()
        assertEquals(context.getString(R.string.PRIVACY_POLICY_URL), shadowOf(activity).nextStartedActivity.data.toString())

        // The second token is rebuilt from just the encrypted seed and salt of a token encrypted
        // under a password. The collection then holds an account with only its encrypted seed, and
        // the screen shows encryptedView with its forgot-password button.
        val locked = token("Old").apply { encrypt("backups password") }
        activity.tokensCollection.apply { add(AuthenticatorToken.Builder(context).setId("Old").setName("Old").setEncryptedSeed(locked.encryptedSecret, locked.salt).build()); notifyChanges() }
        idle()
        assertEquals(View.VISIBLE, view<View>(R.id.encryptedView).visibility)
        view<View>(R.id.btnForgotPassword).performClick()
        assertEquals(context.getString(R.string.PASSWORD_KNOWLEDGE_BASE_URL), shadowOf(activity).nextStartedActivity.data.toString())
    }
}
