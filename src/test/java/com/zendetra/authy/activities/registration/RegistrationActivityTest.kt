/*
 * Drives registration through the registration screen against the server, reading the PIN from
 * what the server prints. Both routes, typing the PIN after a call and opening the SMS link, end
 * with the device registered and the PIN-creation screen started for a result.
 */
package com.zendetra.authy.activities.registration

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.zendetra.authy.R
import com.zendetra.authy.activities.ChangePinActivity
import com.zendetra.authy.activities.InitializationActivity
import com.zendetra.authy.activities.ScreenTest
import com.zendetra.authy.models.MasterApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class RegistrationActivityTest : ScreenTest() {

    @Test
    fun registersWithThePinTheServerSendsAndRefusesAWrongOne() {
        val activity = registrationUpToThePin("5550101", R.id.btnCall).get()
        // A wrong PIN shows txtPinIncorrect and leaves the device unregistered, and the same field
        // then takes the right one.
        activity.type(R.id.txtRegistrationPin, "000000")
        waitUntil { activity.isVisible(R.id.txtPinIncorrect) }
        assertFalse(MasterApp.getInstance().isRegistered)

        activity.type(R.id.txtRegistrationPin, sentPin())
        waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val pinCreation = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ChangePinActivity::class.java.name, pinCreation.intent.component!!.className)
        assertTrue(MasterApp.getInstance().isRegistered)

        // An OK result from ChangePinActivity leads on to InitializationActivity.
        shadowOf(activity).receiveResult(pinCreation.intent, Activity.RESULT_OK, null)
        assertEquals(InitializationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun registersFromTheLinkOfTheSms() {
        // The registration screen is left at the PIN step, so the link has to finish registration
        // on its own through PinRegistrationFilterActivity.
        registrationUpToThePin("5550102").pause().stop()

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("vmverify://register/5550102/" + sentPin()))
        val filter = Robolectric.buildActivity(PinRegistrationFilterActivity::class.java, link).setup().get()
        waitUntil { shadowOf(filter).peekNextStartedActivityForResult() != null }
        assertEquals(ChangePinActivity::class.java.name, shadowOf(filter).nextStartedActivityForResult.intent.component!!.className)
        assertTrue(MasterApp.getInstance().isRegistered)
    }
}
