package com.zendetra.authy.activities

import com.zendetra.authy.R
import com.zendetra.authy.models.MasterApp
import com.zendetra.authy.models.tasks.AuthySyncTask
import android.widget.TextView
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Date

/**
 * What the main screen does with the events of the device sync.
 */
class SyncEventsTest : ScreenTest() {

    private fun registered(): Int {
        val userId = server.addUser("1", "5550104", "user@example.com")
        val registration = registrationUpToThePin("5550104").get()
        registration.type(R.id.txtRegistrationPin, sentPin())
        waitUntil { shadowOf(registration).peekNextStartedActivityForResult() != null }
        AuthySyncTask.lastExecutionDate = Date(0)
        return userId
    }

    private fun mainScreen() =
        Robolectric.buildActivity(TokensActivity::class.java, TokensActivity.getIntent(app, false)).setup().get()

    @Test
    fun rotatesTheSeedThatTheServerAsksFor() {
        registered()
        val seed = MasterApp.getInstance().secretKey
        server.rotateDeviceSeed(MasterApp.getDeviceId().toInt())
        mainScreen()
        waitUntil { MasterApp.getInstance().secretKey != seed }
    }

    @Test
    fun asksToConfirmTheNewDeviceThatTheSyncReports() {
        server.requestNewDevice(registered(), "Tablet")
        val main = mainScreen()
        waitUntil {
            generateSequence { shadowOf(main).nextStartedActivity }
                .any { it.component?.className == ConfirmNewDeviceActivity::class.java.name }
        }
    }

    @Test
    fun tellsThatTheDeviceWasRemovedFromTheAccount() {
        val userId = registered()
        val delete = Request.Builder().post(FormBody.Builder().build())
            .url(System.getProperty("api.url") + "/json/users/$userId/devices/${MasterApp.getDeviceId()}/delete").build()
        OkHttpClient().newCall(delete).execute().close()
        mainScreen()
        waitUntil {
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text == app.getString(R.string.device_deleted_message)
        }
    }
}
