/*
 * Checks login requests end to end, with a device registered over HTTP to a server user who has
 * one app. It covers listing pending requests, approving and denying them from the detail screen,
 * opening one from a push notification, and registering apps for requests when one key upload
 * fails. Setup syncs the app tokens, runs the OneTouchRegistrationService intent the sync started,
 * and keeps the single account it returns. The helpers lay the list screen out at 480 by 800 and
 * find the ViewPager page that is on screen, because a RecyclerView has no child rows until it is
 * laid out.
 */
package com.zendetra.authy.activities.hit

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.firebase.messaging.RemoteMessage
import com.zendetra.authy.R
import com.zendetra.authy.await
import com.zendetra.authy.startedService
import com.zendetra.authy.syncTokens
import com.zendetra.authy.registerDeviceOverHttp
import com.zendetra.authy.database.OneTouchAccountModel
import com.zendetra.authy.models.data.sync.AuthyToken
import com.zendetra.authy.models.analytics.events.PushNotificationOpenEventHelper
import com.zendetra.authy.services.FetchTransactionsService
import com.zendetra.authy.services.FirebasePushNotificationService
import com.zendetra.authy.services.OneTouchRegistrationService
import com.zendetra.authy.standin.server.StandInServer
import com.zendetra.authy.util.FirebaseManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The login-request jobs through the app's screens and services, against the stand-in server: a
 * registered device whose app account answers login requests.
 */
@RunWith(RobolectricTestRunner::class)
class LoginRequestsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val server = StandInServer()
    private lateinit var url: String
    private lateinit var appId: String
    private var userId = 0
    /**
     * The one account that the setup's registration returned; its serialId picks the account on
     * the list screen.
     */
    private lateinit var account: OneTouchAccountModel

    @Before
    fun registerDeviceWithAnAccount() {
        url = server.start(0)
        System.setProperty("api.url", url)
        userId = server.addUser("1", "5550100", "user@example.com")
        appId = server.addApp(userId, "Example", 7)
        registerDeviceOverHttp(app, url, userId)
        // What the app does after registering: sync its app tokens, which registers them for login requests.
        app.syncTokens()
        // The sync starts the registration service by intent. The test takes that intent and runs
        // the service on it itself, and single() fails the setup unless exactly one account comes
        // back.
        val registration = app.startedService(OneTouchRegistrationService::class.java)
        account = Robolectric.buildService(OneTouchRegistrationService::class.java, registration).create().get().run(registration).single()
    }

    @After
    fun stopServer() {
        System.clearProperty("api.url")
        server.stop()
    }

    @Test
    fun listsAnAccountsPendingRequests() {
        server.addLoginRequest(appId, "Log in to Example", mapOf("IP" to "127.0.0.1"), 3600)
        server.addLoginRequest(appId, "Log in again", emptyMap(), 3600)

        val list = Robolectric.buildActivity(TransactionsListActivity::class.java, TransactionsListActivity.getIntent(app, account.serialId)).setup().get()

        // The block gives null until two messages show, so the wait ends once both requests are
        // rows.
        assertEquals(setOf("Log in again", "Log in to Example"), await { messagesShown(list).toSet().takeIf { it.size == 2 } })
        assertEquals(2, list.txManager.findAccountBySerialId(account.serialId).numPending)
    }

    @Test
    fun approvesAndDeniesAPendingRequestAndTheListShowsItsNewStatus() {
        val approved = server.addLoginRequest(appId, "Log in to Example", emptyMap(), 3600)
        val controller = Robolectric.buildActivity(TransactionsListActivity::class.java, TransactionsListActivity.getIntent(app, account.serialId)).setup()
        val list = controller.get()
        await { messagesShown(list).takeIf { it.isNotEmpty() } }
        answer(list, R.id.btnApprove)
        assertEquals("approved", server.loginRequestStatus(approved))

        val denied = server.addLoginRequest(appId, "Log in again", emptyMap(), 3600)
        // Pausing and resuming makes the list load again, and it must then show only the new
        // request, because the first one is no longer pending.
        controller.pause().resume()
        await { messagesShown(list).takeIf { it == listOf("Log in again") } }
        answer(list, R.id.btnDeny)
        assertEquals("denied", server.loginRequestStatus(denied))

        controller.pause().resume()
        // Page 1 shows the approved request and page 2 the denied one.
        list.findViewById<ViewPager>(R.id.pager).currentItem = 1
        assertEquals(listOf("Log in to Example"), await { messagesShown(list).takeIf { it.isNotEmpty() } })
        list.findViewById<ViewPager>(R.id.pager).currentItem = 2
        assertEquals(listOf("Log in again"), await { messagesShown(list).takeIf { it.isNotEmpty() } })
    }

    @Test
    fun aPushForANewRequestShowsANotificationThatOpensIt() {
        val uuid = server.addLoginRequest(appId, "Log in to Example", emptyMap(), 3600)
        val push = Robolectric.buildService(FirebasePushNotificationService::class.java).create().get()
        // The push carries only the request's uuid. The service starts FetchTransactionsService,
        // which the test runs itself so that it posts the notification.
        push.onMessageReceived(RemoteMessage(Bundle().apply { putString(FirebaseManager.KEY_APPROVAL_REQUEST_UUID, uuid) }))
        val fetch = app.startedService(FetchTransactionsService::class.java)
        Robolectric.buildService(FetchTransactionsService::class.java, fetch).create().get().run(fetch)

        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals("approval_request", opened.getStringExtra(PushNotificationOpenEventHelper.EXTRA_PUSH_TYPE))
        val screen = Robolectric.buildActivity(TransactionShowActivity::class.java, opened).setup().get()
        assertTrue(texts(screen.window.decorView).contains("Log in to Example"))
    }

    @Test
    fun anAppAfterAFailedKeyUploadIsStillRegistered() {
        val second = server.addApp(userId, "Second", 7)
        app.syncTokens()
        val registration = app.startedService(OneTouchRegistrationService::class.java)
        // An account the site dropped the user from (the server refuses its key) and one already registered come first in the map.
        @Suppress("UNCHECKED_CAST")
        (registration.getSerializableExtra("extras.app_id_list") as HashMap<Long, AuthyToken.AppId>)
            .apply { this[0L] = AuthyToken.AppId("dropped"); this[account.serialId] = AuthyToken.AppId(account.appId) }

        // Key 0 holds an app the server refuses, and the already registered account is put in
        // again. Only the second app may come back as registered, so neither the failure nor the
        // repeat stops it.
        val registered = Robolectric.buildService(OneTouchRegistrationService::class.java, registration).create().get().run(registration)

        assertEquals(listOf(second), registered.map { it.appId })
    }

    /** Opens the first request of the list's current tab and answers it with that button. */
    private fun answer(list: Activity, button: Int) {
        // Clicking the first row starts the detail screen. The test builds that screen from the
        // started intent, presses the button and waits until the screen finishes.
        visibleList(list.findViewById(R.id.pager)).getChildAt(0).performClick()
        val screen = Robolectric.buildActivity(TransactionShowActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        screen.findViewById<View>(button).performClick()
        await { screen.isFinishing.takeIf { it } }
    }

    private fun messagesShown(list: Activity): List<String> {
        layout(list)
        val recycler = visibleList(list.findViewById(R.id.pager))
        return (0 until recycler.childCount).map { recycler.getChildAt(it).findViewById<TextView>(R.id.txtMessage).text.toString() }
    }

    private fun visibleList(pager: ViewGroup): RecyclerView {
        // ViewPager child order need not follow page order, so the page on screen is the child
        // whose left edge is current × width. With width 480 and page 2, that left edge is 960.
        val current = (pager as ViewPager).currentItem
        return (0 until pager.childCount).map { pager.getChildAt(it) }
            .first { it.left == current * pager.width }.findViewById(R.id.transactionsList)
    }

    private fun layout(activity: Activity) {
        val root = activity.window.decorView
        // Exact specs give the same size on every call, so the pager width and the page offsets
        // stay fixed.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 480, 800)
    }

    private fun texts(view: View): List<String> = when {
        // A hidden view hides its whole subtree, and views that are neither a TextView nor a
        // ViewGroup add nothing.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
