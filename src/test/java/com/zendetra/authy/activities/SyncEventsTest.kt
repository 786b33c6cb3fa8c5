/*
 * Drives the main screen after a full registration through the registration screen, with the
 * server told beforehand what the next device sync should report. Each test calls registered(),
 * changes server state directly or over HTTP, and only then starts the main screen, so the sync it
 * runs meets that change. It then waits for the screen's reaction: a new device seed, a
 * confirmation screen for a new device, a removed-device dialog, or a prompt for a changed backups
 * password.
 */
package com.zendetra.authy.activities

import com.zendetra.authy.R
import com.zendetra.authy.models.AuthenticatorToken
import com.zendetra.authy.models.MasterApp
import com.zendetra.authy.models.tasks.AuthySyncTask
import com.zendetra.authy.storage.DefPasswordTimeStampProvider
import android.content.DialogInterface
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Date

/**
 * What the main screen does with the events of the device sync.
 */
class SyncEventsTest : ScreenTest() {

    /**
     * Registers a new server user through the registration screen and returns the server's user
     * id. The wait ends once the screen starts an activity for a result after the right PIN.
     * Date(0) puts the last sync run at the epoch, long past, before the tests start the main
     * screen and expect it to sync.
     */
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
        // The seed is read before the rotation and before the screen starts, so the wait passes
        // only once the app holds a different key.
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
            // generateSequence drains each started intent until null, so every poll consumes what
            // it reads, and a poll that misses the confirmation screen looks again on the next
            // pass.
            generateSequence { shadowOf(main).nextStartedActivity }
                .any { it.component?.className == ConfirmNewDeviceActivity::class.java.name }
        }
    }

    @Test
    fun tellsThatTheDeviceWasRemovedFromTheAccount() {
        val userId = registered()
        // Removes this device through the server's HTTP endpoint rather than through the app, so
        // the app meets the removal on its next sync.
        val delete = Request.Builder().post(FormBody.Builder().build())
            .url(System.getProperty("api.url") + "/json/users/$userId/devices/${MasterApp.getDeviceId()}/delete").build()
        OkHttpClient().newCall(delete).execute().close()
        mainScreen()
        waitUntil {
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text == app.getString(R.string.device_deleted_message)
        }
    }

    @Test
    fun refusesAWrongBackupsPasswordAfterAChangeOnAnotherDevice() {
        val userId = registered()
        DefPasswordTimeStampProvider(app).save(1)
        // another device changed the password and backed its account up under the new one
        val other = AuthenticatorToken.Builder(app).setDecryptedSeed("JBFHX9CSUMMI2IFV").setDigits(6).build().apply { encrypt("new password") }
        // The local password timestamp is 1 and the uploaded token carries 2, so the sync finds a
        // newer password than the one held; the seed is encrypted under "new password".
        val form = FormBody.Builder().add("token_id", "t1").add("name", "alice").add("encrypted_seed", other.encryptedSecret)
            .add("salt", other.salt).add("password_timestamp", "2").add("digits", "6").build()
        OkHttpClient().newCall(Request.Builder().post(form)
            .url(System.getProperty("api.url") + "/json/users/$userId/authenticator_tokens/update").build()).execute().close()
        val main = mainScreen()
        main.tokensCollection.synchronizeTokens()
        for (typed in listOf("wrong password", "new password")) {
            // Checking isShowing keeps the wait from matching the previous round's dismissed
            // dialog, which stays the latest until a new one opens.
            waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.run { isShowing && findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text == "Backups password changed" } == true }
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.findViewById<EditText>(R.id.txtBackupsPassword)!!.setText(typed)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitUntil { !dialog.isShowing }
            // A wrong password leaves the timestamp expired, so the dialog comes back for the next
            // round.
            if (typed == "wrong password") {
                assertEquals("That isn't your backups password", ShadowToast.getTextOfLatestToast())
                assertTrue(main.timestampStorage.isExpired)
            }
        }
        assertFalse(main.tokensCollection.hasEncrypted())
        assertEquals("new password", main.backupManager.password)
        assertEquals(2L, main.timestampStorage.passwordTimestamp)
    }
}
