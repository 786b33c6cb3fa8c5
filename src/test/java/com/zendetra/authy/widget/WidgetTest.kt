/*
 * Drives the home-screen widget end to end. placeWidget adds an app for a registered device on the
 * test server, places the widget and takes the row factory from the widget's service, then syncs
 * tokens into it. rows() rebuilds the factory's rows and installs them in the widget's real list
 * view. tap clicks a view and idles the main looper so the resulting work runs. One test opens,
 * copies and closes a row; the other sets a PIN and unlocks through UnlockWidgetActivity.
 */
package com.zendetra.authy.widget

import android.appwidget.AppWidgetManager
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.ListView
import android.widget.RemoteViews
import android.widget.TextView
import android.widget.ViewFlipper
import com.zendetra.authy.R
import com.zendetra.authy.activities.ScreenTest
import com.zendetra.authy.activities.UnlockWidgetActivity
import com.zendetra.authy.models.AuthenticatorToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The home-screen widget: placed through AppWidgetManager, its rows made by the service's
 * factory inside the widget's list, and taps sent through the list's intent template to the provider.
 */
class WidgetTest : ScreenTest() {
    private lateinit var appId: String
    private lateinit var list: ListView
    private lateinit var factory: AuthyWidgetService.AppRemoteViewsServiceFactory

    @Before
    fun placeWidget() {
        // Adds app Acme on the server for the registered device; its row is the one the first test
        // opens.
        appId = server.addApp(registerDevice().toInt(), "Acme", 7)
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val widgetId = widgets.createWidget(AuthyWidgetProvider::class.java, R.layout.widget_layout)
        list = widgets.getViewFor(widgetId).findViewById(R.id.listViewWidgetsApps)
        // The factory comes from a created service instance, given the widget id under
        // EXTRA_APPWIDGET_ID.
        factory = Robolectric.buildService(AuthyWidgetService::class.java).create().get()
            .onGetViewFactory(Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)) as AuthyWidgetService.AppRemoteViewsServiceFactory
        // Tokens are synchronised from the server before onCreate; rows() later calls
        // onDataSetChanged to pick up changes.
        factory.tokensCollection.synchronizeAuthyTokens(false, false)
        factory.onCreate()
    }

    @Test
    fun listsTheAccountsAndARowOpensToItsCodeWhichIsCopiedAndCloses() {
        factory.tokensCollection.add(AuthenticatorToken.Builder(app).setId("t1").setName("alice@example.com")
            .setDecryptedSeed("JBSWY3DPEHPK3PXP").setDigits(6).build())
        // Saved before rows() refreshes the factory, so the new token shows as a row.
        factory.tokensCollection.save()
        val names = rows().map { it.findViewById<TextView>(R.id.textViewAccountName).text.toString() }
        // Compared as a set since the row order is not fixed here; Acme's index is looked up
        // afterwards.
        assertEquals(setOf("Acme", "alice@example.com"), names.toSet())
        val acme = names.indexOf("Acme")

        // Each check calls rows() again, so it reads the views as rebuilt after the tap.
        tap(rows()[acme], R.id.textViewAccountName)
        val opened = rows()[acme] as ViewFlipper
        // Child 1 of the flipper shows the code and child 0 the name, checked again after closing.
        assertEquals(1, opened.displayedChild)
        val code = opened.findViewById<TextView>(R.id.textViewToken).text.toString()
        val now = System.currentTimeMillis()
        // The shown code must equal the server's app code at now or 10 seconds either side, so a
        // change of code between reading and checking does not fail the test.
        assertTrue(code in listOf(now - 10_000, now, now + 10_000).map { server.appCode(appId, it) })

        // Copy must put exactly the shown code on the clipboard; the right arrow then flips the
        // row back.
        tap(opened, R.id.btnCopyPaste)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(code, clipboard.primaryClip!!.getItemAt(0).text.toString())
        tap(opened, R.id.btnRightArrow)
        assertEquals(0, (rows()[acme] as ViewFlipper).displayedChild)
    }

    @Test
    fun whenLockedARowAsksForTheUnlockAndShowsItsCodeAfter() {
        // The lock manager is read from a provider that has handled one onReceive with an empty
        // intent.
        val lockManager = AuthyWidgetProvider().apply { onReceive(app, Intent()) }.lockManager
        lockManager.setPin("123456")
        // The main looper is advanced 61 seconds after setting the PIN; the test expects the
        // widget to be locked by the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))

        tap(rows()[0], R.id.textViewAccountName)
        // While locked, the tap leaves the name side showing and starts UnlockWidgetActivity
        // instead.
        assertEquals(0, (rows()[0] as ViewFlipper).displayedChild)
        val asked = shadowOf(app).nextStartedActivity
        assertEquals(UnlockWidgetActivity::class.java.name, asked.component!!.className)
        val unlock = Robolectric.buildActivity(UnlockWidgetActivity::class.java, asked).setup().get()
        assertFalse(unlock.isFinishing)
        // Typing the six-digit PIN is enough to finish the activity, with no button press.
        unlock.findViewById<EditText>(R.id.pinHidden).setText("123456")
        assertTrue(unlock.isFinishing)

        tap(rows()[0], R.id.textViewAccountName)
        // After unlocking, the same tap shows a seven-digit code.
        assertTrue(rows()[0].findViewById<TextView>(R.id.textViewToken).text.matches(Regex("\\d{7}")))
    }

    /** The rows as the widget's list shows them: the factory's views, applied as collection items. */
    private fun rows(): List<View> {
        // Called first, so the factory's count and views reflect the latest tokens and lock state.
        factory.onDataSetChanged()
        val rows = (0 until factory.count).map {
            // FLAG_WIDGET_IS_COLLECTION_CHILD marks each row as a collection item, so click
            // fill-in intents on it combine with the list's pending-intent template.
            factory.getViewAt(it).apply { addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD) }.apply(app, list)
        }
        // The adapter hands back the already-applied views, so the list shows exactly these
        // instances.
        list.adapter = object : BaseAdapter() {
            override fun getCount() = rows.size
            override fun getItem(position: Int) = rows[position]
            override fun getItemId(position: Int) = position.toLong()
            override fun getView(position: Int, convertView: View?, parent: ViewGroup?) = rows[position]
        }
        // Measuring and laying out attaches the rows as the list's children, which the list needs
        // before a click in a row can be matched to a position.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        return rows
    }

    private fun tap(row: View, id: Int) {
        row.findViewById<View>(id).performClick()
        // Idles the main looper so the work posted by the click, including the provider's
        // handling, runs before the next check.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
