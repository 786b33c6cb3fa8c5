package com.zendetra.authy

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.zendetra.authy.activities.registration.RegistrationActivity
import com.zendetra.authy.models.DefaultUserIdProvider
import com.zendetra.authy.models.MasterApp
import com.zendetra.authy.standin.server.StandInServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.OutputStream
import java.io.PrintStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Shared test steps against the server stand-in (started on loopback, `api.url` set): this device
 * registered through the registration screen, and the texts the server "sends" (it prints them).
 */
object TestDevice {

    /** Registers a new user's device with the PIN the server texts; returns the user id. */
    fun register(phone: String = "5550100", email: String = "user@example.com"): String {
        MasterApp.getInstance(null) // the sandbox keeps statics between tests: start unregistered
        val screen = Robolectric.buildActivity(RegistrationActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.txtPhone).setText(phone)
        screen.findViewById<View>(R.id.btnPhoneContinue).performClick()
        waitFor { screen.findViewById<View>(R.id.layoutEmail).visibility == View.VISIBLE }
        screen.findViewById<EditText>(R.id.txtEmail).setText(email)
        screen.findViewById<View>(R.id.btnEmailContinue).performClick()
        waitFor { screen.findViewById<View>(R.id.layoutVerification).visibility == View.VISIBLE }
        val pin = sent(Regex("registration code is (\\d+)")) { screen.findViewById<View>(R.id.btnSms).performClick() }
        waitFor { screen.findViewById<View>(R.id.layoutPin).visibility == View.VISIBLE }
        screen.findViewById<EditText>(R.id.txtRegistrationPin).setText(pin)
        val users = DefaultUserIdProvider(RuntimeEnvironment.getApplication())
        waitFor { MasterApp.getInstance().isRegistered && users.id != null }
        return users.id
    }

    /** Another phone of the user joins the account with the PIN the server texts, as its app would; throws when refused. */
    fun joinAnotherDevice(server: StandInServer, userId: String, name: String) {
        val pin = sent(Regex("registration code is (\\d+)")) {
            post(server, "/json/users/$userId/devices/registration/start", "via=sms&signature=s", name)
        }
        post(server, "/json/users/$userId/devices/registration/complete", "pin=$pin&uuid=$name", name)
    }

    private fun post(server: StandInServer, path: String, form: String, agent: String) {
        val http = URL(server.baseUrl + path).openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("User-Agent", agent)
        http.outputStream.use { it.write(form.toByteArray()) }
        http.inputStream.close()
    }

    /** Runs the action and waits for the server's text that matches; returns the pattern's first group. */
    fun sent(pattern: Regex, action: () -> Unit): String {
        val out = System.out
        val text = StringBuffer()
        System.setOut(PrintStream(object : OutputStream() {
            override fun write(b: Int) {
                out.write(b)
                text.append(b.toChar())
            }
        }, true))
        try {
            action()
            var match: MatchResult? = null
            waitFor { pattern.find(text).also { match = it } != null }
            return match!!.groupValues[1]
        } finally {
            System.setOut(out)
        }
    }

    /** Runs the main looper until the condition holds (the app's calls answer on other threads). */
    fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("Timed out")
    }
}
