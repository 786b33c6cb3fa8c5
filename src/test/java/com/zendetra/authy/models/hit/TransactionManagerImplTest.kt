/*
 * Runs the transaction manager against a local test server. setUp starts the server, adds a user
 * and an app, registers a device over HTTP, and builds the manager with the one-touch client. The
 * test fetches a pending login request, approves it, and waits for the failure event on the event
 * bus. The subscriber is registered before any approval and unregistered in tearDown, along with
 * the database, the api.url property and the server, so tests do not share state.
 */
package com.zendetra.authy.models.hit

import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.raizlabs.android.dbflow.config.FlowManager
import com.squareup.otto.Subscribe
import com.zendetra.authy.di.modules.PushAuthenticationModule
import com.zendetra.authy.registerDeviceOverHttp
import com.zendetra.authy.models.events.EventBus
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection
import com.zendetra.authy.standin.server.StandInServer
import com.zendetra.onetouch.OneTouchException
import com.zendetra.onetouch.models.ApprovalRequest
import com.zendetra.onetouch.models.ApprovalRequestStatusOption
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The rule that answers rest on when the server lacks the device's key, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class TransactionManagerImplTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = StandInServer()
    private val http = OkHttpClient()
    private lateinit var url: String
    private lateinit var appId: String
    private lateinit var deviceId: String
    private val accounts = OneTouchAccountCollection()
    private lateinit var txManager: TransactionManager
    /**
     * Filled by the subscriber below and drained oldest first by awaitEvent.
     */
    private val events = mutableListOf<Any>()
    private val subscriber = object {
        @Subscribe fun on(event: TransactionManager.TransactionUpdateFailedEvent) { events.add(event) }
    }

    @Before
    fun setUp() {
        url = server.start(0)
        // Points api.url at the server started above; tearDown clears it again.
        System.setProperty("api.url", url)
        // Sets up the database that tearDown destroys after each test.
        FlowManager.init(context)
        val userId = server.addUser("1", "5550100", "user@example.com")
        appId = server.addApp(userId, "Example", 7)
        deviceId = registerDeviceOverHttp(context, url, userId).toString()
        val oneTouch = PushAuthenticationModule().providesOneTouch(context, http)
        // The device id is supplied through a lambda that returns the id registered above.
        txManager = TransactionManagerImpl(context, EventBus.get(), accounts, { deviceId }, oneTouch)
        EventBus.get().register(subscriber)
    }

    @After
    fun tearDown() {
        EventBus.get().unregister(subscriber)
        FlowManager.destroy()
        System.clearProperty("api.url")
        server.stop()
    }

    @Test
    fun anAnswerWithoutTheDevicesKeyFailsAndDropsTheAccount() {
        val uuid = server.addLoginRequest(appId, "Log in to Example", emptyMap(), 3600)
        // Asks only for pending requests and takes the first; the server is new for each test, so
        // it holds just the request added above.
        val request = txManager.fetchApprovalRequests(null, statuses(ApprovalRequest.Status.pending), null, null)[0]
        val account = com.zendetra.authy.database.OneTouchAccountModel(request.serialId, appId)
        // The account must be in the collection so the test can see the failure remove it.
        accounts.add(account)

        // With NoRetry, shouldRetry always answers false, so one failed answer is expected to end
        // in the failure event.
        txManager.approve(request, account, listOf("pin"), "pin", 0L, NoRetry())

        val failure = awaitEvent() as TransactionManager.TransactionUpdateFailedEvent
        // The failure carries this error code, the account is gone from the manager, and the
        // server still shows the request as pending.
        assertEquals("60129", failure.data.errorCode)
        assertNull(txManager.findAccountBySerialId(request.serialId))
        assertEquals("pending", server.loginRequestStatus(uuid))
    }

    private fun statuses(vararg statuses: ApprovalRequest.Status) =
        statuses.map { ApprovalRequestStatusOption.Builder(it).build() }

    /**
     * Polls for up to 10 seconds, idling the main looper every 20 ms so work posted to it runs; if
     * nothing arrives, removeAt(0) on the empty list throws and fails the test.
     */
    private fun awaitEvent(): Any {
        val deadline = System.currentTimeMillis() + 10_000
        while (events.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return events.removeAt(0)
    }

    /**
     * Never retries: executeRetry and finishRetry do nothing, and postpone runs the runnable at
     * once on the calling thread.
     */
    private class NoRetry : TransactionManager.RetryUpdateOnError {
        override fun executeRetry(runnable: Runnable) {}
        override fun shouldRetry(e: OneTouchException) = false
        override fun finishRetry() {}
        override fun postpone(runnable: Runnable) = runnable.run()
    }
}
