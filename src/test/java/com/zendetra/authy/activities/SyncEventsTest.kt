package com.zendetra.authy.activities

import com.zendetra.authy.R
import com.zendetra.authy.models.MasterApp
import com.zendetra.authy.models.tasks.AuthySyncTask
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.Date

/**
 * What the main screen does with the events of the device sync.
 */
class SyncEventsTest : ScreenTest() {

    private fun registered() {
        server.addUser("1", "5550104", "user@example.com")
        val registration = registrationUpToThePin("5550104").get()
        registration.type(R.id.txtRegistrationPin, sentPin())
        waitUntil { shadowOf(registration).peekNextStartedActivityForResult() != null }
        AuthySyncTask.lastExecutionDate = Date(0)
    }

    @Test
    fun rotatesTheSeedThatTheServerAsksFor() {
        registered()
        val seed = MasterApp.getInstance().secretKey
        server.rotateDeviceSeed(MasterApp.getDeviceId().toInt())
        Robolectric.buildActivity(TokensActivity::class.java, TokensActivity.getIntent(app, false)).setup()
        waitUntil { MasterApp.getInstance().secretKey != seed }
    }
}
