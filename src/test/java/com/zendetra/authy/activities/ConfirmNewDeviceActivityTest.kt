/*
 * A Robolectric test of approving and rejecting a new-device request, using ScreenTest's server
 * and helpers. Registration is first brought to its PIN step and the sent PIN is typed. After the
 * server raises a request, a wrong PIN must flag the field and the right one must finish the
 * screen. A second request is then rejected with no PIN.
 */
package com.zendetra.authy.activities

import android.widget.EditText
import com.zendetra.authy.R
import com.zendetra.authy.models.push.AddDeviceMatcher
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ConfirmNewDeviceActivityTest : ScreenTest() {

    private fun answer(pin: String, button: Int): ConfirmNewDeviceActivity {
        // Each answer opens a fresh screen for whichever request the app holds pending at that
        // moment.
        val request = AddDeviceMatcher(app).pendingRequest
        val screen = Robolectric.buildActivity(ConfirmNewDeviceActivity::class.java, ConfirmNewDeviceActivity.getIntent(app, request)).setup().get()
        screen.type(R.id.txtDevicePin, pin)
        screen.click(button)
        return screen
    }

    @Test
    fun confirmsANewDeviceWithThePinItShowsAndRejectsAnother() {
        val userId = server.addUser("1", "5550103", "user@example.com")
        val registration = registrationUpToThePin("5550103").get()
        registration.type(R.id.txtRegistrationPin, sentPin())
        waitUntil { shadowOf(registration).peekNextStartedActivityForResult() != null }

        val pin = server.requestNewDevice(userId, "Tablet")
        val wrong = answer("000000", R.id.btnConfirmDevice)
        waitUntil { wrong.findViewById<EditText>(R.id.txtDevicePin).error != null }
        val confirmed = answer(pin, R.id.btnConfirmDevice)
        waitUntil { confirmed.isFinishing }
        assertTrue(printed().contains("Tablet: your request to join the account was approved"))

        server.requestNewDevice(userId, "Laptop")
        // Rejecting takes no PIN, so an empty one is typed.
        val rejected = answer("", R.id.btnRejectDevice)
        waitUntil { rejected.isFinishing }
        assertTrue(printed().contains("Laptop: your request to join the account was denied"))
    }
}
