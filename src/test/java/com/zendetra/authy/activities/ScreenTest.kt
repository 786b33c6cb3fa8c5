package com.zendetra.authy.activities

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.activities.registration.RegistrationActivity
import com.zendetra.authy.lock.LockManager
import com.zendetra.authy.models.DefaultUserIdProvider
import com.zendetra.authy.models.MasterApp
import com.zendetra.authy.standin.server.StandInServer
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.io.PrintStream

/**
 * The app against the stand-in server on loopback, with what the server prints (the PINs it
 * "sends"), and the steps that drive its screens.
 */
@RunWith(RobolectricTestRunner::class)
abstract class ScreenTest {
    protected val app = RuntimeEnvironment.getApplication() as Authy
    protected val server = StandInServer()
    private val printed = ByteArrayOutputStream()
    private val out = System.out

    @Before
    fun startServer() {
        MasterApp.getInstance(null)
        System.setProperty("api.url", server.start(0))
        System.setOut(PrintStream(object : OutputStream() {
            override fun write(b: Int) {
                out.write(b)
                printed.write(b)
            }
        }, true))
    }

    @After
    fun stopServer() {
        System.setOut(out)
        System.clearProperty("api.url")
        server.stop()
    }

    /** Runs the main looper until the condition holds, while the server answers on its threads. */
    protected fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** What the server printed. */
    protected fun printed(): String = printed.toString()

    /** The last registration PIN that the server sent by SMS or call. */
    protected fun sentPin(): String =
        Regex("registration code is ([\\d ]+)").findAll(printed.toString()).last().groupValues[1].replace(" ", "")

    protected fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    protected fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    protected fun Activity.isVisible(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /** The app's lock, as the screens get it. */
    protected fun lockManager(): LockManager = Robolectric.buildActivity(PinActivity::class.java).get().also { Authy.getDiComponent(app).inject(it) }.lockManager

    /**
     * Runs the registration screen for the phone number (a new account, or the one the server
     * has) up to the PIN that the server sends (by SMS, or by call with btnCall).
     */
    protected fun registrationUpToThePin(phone: String, via: Int = R.id.btnSms): ActivityController<RegistrationActivity> {
        val registration = Robolectric.buildActivity(RegistrationActivity::class.java).setup()
        val activity = registration.get()
        activity.type(R.id.txtPhone, phone)
        activity.click(R.id.btnPhoneContinue)
        waitUntil { activity.isVisible(R.id.layoutEmail) || activity.isVisible(R.id.layoutVerification) }
        if (activity.isVisible(R.id.layoutEmail)) {
            activity.type(R.id.txtEmail, "user@example.com")
            activity.click(R.id.btnEmailContinue)
            waitUntil { activity.isVisible(R.id.layoutVerification) }
        }
        activity.click(via)
        waitUntil { activity.isVisible(R.id.layoutPin) }
        return registration
    }

    /** Registers this device as a new account's with the PIN the server sends; returns the user id. */
    protected fun registerDevice(phone: String = "5550100"): String {
        registrationUpToThePin(phone).get().type(R.id.txtRegistrationPin, sentPin())
        waitUntil { MasterApp.getInstance().isRegistered && DefaultUserIdProvider(app).id != null }
        return DefaultUserIdProvider(app).id
    }
}
