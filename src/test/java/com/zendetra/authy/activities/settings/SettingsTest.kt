/*
 * Drives the settings screens under Robolectric, each test starting from a device registered in
 * register() and talking to the server that ScreenTest holds. Tests open SettingsActivity on a tab
 * and reach its fragments through fragment(). They act through clicks, popup menu items and dialog
 * buttons, then poll with waitUntil until the screen shows the expected text instead of asserting
 * at once. Activities a screen starts are recorded by Robolectric rather than run, so started()
 * builds the next one from its intent. The helpers at the end find token rows by their visible
 * text and read each row's state label.
 */
package com.zendetra.authy.activities.settings

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zendetra.authy.R
import com.zendetra.authy.activities.ScreenTest
import com.zendetra.authy.activities.TokensActivity
import com.zendetra.authy.models.AuthenticatorToken
import com.zendetra.authy.models.data.sync.SyncPassword
import com.zendetra.authy.models.tasks.AuthySyncTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/** The settings screens of a registered device, against the server stand-in. */
class SettingsTest : ScreenTest() {
    /**
     * Name given to every token built by token(); rows and their state labels are looked up by
     * this text.
     */
    private val alice = "alice@example.com"
    /**
     * Kept as text from registerDevice and turned to Int where the server's addApp takes a number.
     */
    private lateinit var userId: String

    /**
     * Runs before each test, so every test starts on its own registered device and userId.
     */
    @Before
    fun register() {
        userId = registerDevice()
    }

    @Test
    fun accountsShowBackupStateAndAreHiddenShownRemovedAndRestored() {
        // A server-side app named Acme gives the list a second row beside the local alice token.
        server.addApp(userId.toInt(), "Acme", 7)
        val screen = open(SettingsActivity.TabToShow.externalAccount)
        val accounts = fragment<AccountsFragment>(screen)
        // The local token is added and the collection synchronized, after which the alice row is
        // expected to read 'Not backed up'.
        accounts.tokensCollection.add(token(screen))
        accounts.tokensCollection.synchronizeTokens()
        waitUntil { state(screen, alice) == "Not backed up" }

        menu(screen, "Acme", R.id.hide_token)
        waitUntil { state(screen, "Acme") == "Hidden" }
        menu(screen, "Acme", R.id.show_token)
        // Showing the app again hides the state label instead of changing its text, so the wait
        // checks visibility.
        waitUntil { row(screen, "Acme")?.findViewById<View>(R.id.vertical_text_state)?.visibility == View.GONE }

        // Removing asks for confirmation; the positive button of the latest dialog confirms it.
        menu(screen, alice, R.id.remove)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The removed row stays listed with its 'Removed in' label until restore sets it back to
        // its earlier state.
        waitUntil { state(screen, alice) == "Removed in 47 h" }
        menu(screen, alice, R.id.restore)
        waitUntil { state(screen, alice) == "Not backed up" }
    }

    @Test
    fun backupsTurnOnWithAStrongPasswordWhichChangesAndTurnOff() {
        // Built here rather than with open() to keep the controller, whose pause().resume() later
        // makes the screen reload.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        val screen = settings.get()
        val accounts = fragment<AccountsFragment>(screen)
        // Held so its upload state and encrypted seed can be checked after the password change.
        val token = token(screen).also { accounts.tokensCollection.add(it) }
        // The toggle opens the set-password screen instead of turning backups on at once;
        // started() runs it.
        tap(screen.findViewById(R.id.btnToggleBackups))
        val setPassword = started(screen)
        assertEquals("Set the backups password", setPassword.title)
        // A 5-character password is refused with a toast and backups stay off, while the
        // 14-character one below is accepted.
        savePassword(setPassword, "short")
        assertEquals("The password needs at least 8 characters", ShadowToast.getTextOfLatestToast())
        assertFalse(accounts.backupManager.isEnabled)
        savePassword(setPassword, "first password")
        // Resuming the settings screen is what lets the row show the backed-up state.
        settings.pause().resume()
        waitUntil { state(screen, alice) == "Backed up" }

        screen.click(R.id.backup_change_password_section)
        val changePassword = started(screen)
        assertEquals("Change the backups password", changePassword.title)
        savePassword(changePassword, "second password")
        // The password change uploads the token again; the wait ends once it is marked uploaded.
        waitUntil { token.isUploaded }
        // A copy built from the uploaded encrypted seed and salt is decrypted with the second
        // password, checking that the seed was encrypted again under it.
        AuthenticatorToken.Builder(screen).setEncryptedSeed(token.encryptedSecret, token.salt).build().decrypt("second password")

        settings.pause().resume()
        // After the resume a second tap turns backups off with no dialog, and the change-password
        // section is hidden again.
        tap(screen.findViewById(R.id.btnToggleBackups))
        assertFalse(accounts.backupManager.isEnabled)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.backup_change_password_section).visibility)
    }

    @Test
    fun theBackupsPasswordIsRemindedOnTheMainScreenWhenDue() {
        val screen = open(SettingsActivity.TabToShow.externalAccount)
        tap(screen.findViewById(R.id.btnToggleBackups))
        savePassword(started(screen), "first password")
        // The reminder shows over the main screen, so a TokensActivity is built to host the
        // dialog.
        val main = Robolectric.buildActivity(TokensActivity::class.java, TokensActivity.getIntent(app, false)).setup().get()
        // A wrong password and then the right one, each paired with the toast its answer should
        // raise.
        for ((typed, answer) in listOf("second password" to "That isn't your backups password", "first password" to "That's your backups password")) {
            // the last reminder was long ago: the sync reminds
            app.getSharedPreferences("com.zendetra.authy.storage.backup_reminder", 0).edit().putLong("last_reminder", 1).commit()
            // Running the sync task on the main screen is what raises the reminder dialog.
            AuthySyncTask(main, null, 1, false).run()
            // Waits for a showing dialog whose AppCompat alert title is the reminder question.
            waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.run { isShowing && findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text == "Do you remember your backups password?" } == true }
            enterInDialog(typed)
            assertEquals(answer, ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun backupsPasswordChangedOnAnotherDeviceIsEnteredAgain() {
        val screen = open(SettingsActivity.TabToShow.externalAccount)
        val accounts = fragment<AccountsFragment>(screen)
        // A seed encrypted under a new password, as one encrypted again on another device would
        // be.
        val other = token(screen).apply { encrypt("new password") }
        // Same id and name, but built from the encrypted seed and salt only, so it enters the
        // collection still encrypted.
        val token = AuthenticatorToken.Builder(screen).setId("t1").setName(alice)
            .setEncryptedSeed(other.encryptedSecret, other.salt).setDigits(6).build()
        accounts.tokensCollection.add(token)
        // what the main screen keeps when the sync reports the password outdated
        accounts.syncPasswordStorage.save(SyncPassword(1234L))
        // With the saved password timestamp and an expired timestamp, the toggle is expected to
        // open a password dialog instead of the set-password screen.
        accounts.timeStampStorage.expireTimestamp()

        tap(screen.findViewById(R.id.btnToggleBackups))
        enterInDialog("new password")
        // The right password decrypts the token to the same code as its source, is kept as the
        // backups password, and 1234 becomes the password timestamp.
        assertFalse(token.isEncrypted)
        assertEquals(other.otp, token.otp)
        assertEquals("new password", accounts.backupManager.password)
        assertEquals(1234L, accounts.timeStampStorage.passwordTimestamp)
    }

    @Test
    fun devicesAreListedRenamedRemovedAndMoreDevicesForbidden() {
        // Joined over HTTP before the screen opens, so the list holds two devices: this one and
        // the tablet.
        joinAnotherDevice("Tablet")
        val screen = open(SettingsActivity.TabToShow.devices)
        val list = screen.findViewById<ListView>(R.id.listViewDevices)
        waitUntil { list.adapter?.count == 2 }
        // Index 1 is the tablet; clicking it fills the name field with its name.
        shadowOf(list).performItemClick(1)
        waitUntil { screen.findViewById<EditText>(R.id.txtDeviceName)?.text.toString() == "Tablet" }
        screen.type(R.id.txtDeviceName, "Old tablet")
        screen.click(R.id.btnRenameDevice)
        waitUntil { list.adapter?.getItem(1) == "Old tablet" }
        shadowOf(list).performItemClick(1)
        // performClick gives null while the delete button doesn't exist yet, so this waits for the
        // button and presses it in one step.
        waitUntil { screen.findViewById<View>(R.id.btnDeleteDevice)?.performClick() != null }
        waitUntil { list.adapter?.count == 1 }

        val devices = fragment<DevicesFragment>(screen).devicesCollection
        // Multi-device starts on; switching it off makes the server refuse the next join, and
        // post() then throws IOException.
        assertTrue(screen.findViewById<SwitchCompat>(R.id.switchMultiDevice).isChecked)
        screen.click(R.id.switchMultiDevice)
        waitUntil { devices.devices?.multiDeviceEnabled == false }
        assertThrows(IOException::class.java) { joinAnotherDevice("Laptop") }
        screen.click(R.id.switchMultiDevice)
        waitUntil { devices.devices?.multiDeviceEnabled == true }
        // Once switched back on, the same join goes through.
        joinAnotherDevice("Laptop")
    }

    @Test
    fun phoneChangesWithTheServersPinAndEmailChanges() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java,
            SettingsActivity.getIntent(app, SettingsActivity.TabToShow.userInfo)).setup()
        val screen = settings.get()
        screen.click(R.id.btnChangePhone)
        val changePhone = started(screen)
        changePhone.type(R.id.txtCountryCode, "44")
        changePhone.type(R.id.txtPhone, "7700900123")
        changePhone.click(R.id.btnSendSms)
        waitUntil { changePhone.isFinishing }
        // The PIN is the run of digits after 'change the phone number is' in printed() output.
        val pin = Regex("change the phone number is (\\d+)").find(printed())!!.groupValues[1]
        val confirm = started(changePhone)
        // A wrong PIN that can't equal the real one: 111111 when the real one is 000000, else
        // 000000.
        confirm.type(R.id.txtPin, if (pin == "000000") "111111" else "000000")
        confirm.click(R.id.btnConfirm)
        waitUntil { ShadowToast.getTextOfLatestToast() == "The PIN is wrong" }
        confirm.type(R.id.txtPin, pin)
        confirm.click(R.id.btnConfirm)
        waitUntil { confirm.isFinishing }

        screen.click(R.id.btnChangeEmail)
        val changeEmail = started(screen)
        changeEmail.type(R.id.txtEmail, "new@example.com")
        changeEmail.click(R.id.btnSave)
        waitUntil { changeEmail.isFinishing }

        // Resuming reloads the user info, so the new number shows as '+44 7700900123' with the
        // country code in front.
        settings.pause().resume()
        assertEquals("+44 7700900123", screen.findViewById<TextView>(R.id.txtPhone).text.toString())
        assertEquals("new@example.com", screen.findViewById<TextView>(R.id.txtEmail).text.toString())
    }

    @Test
    fun darkThemeIsChosenAndTheBadgeShowsTheProtectedAccounts() {
        server.addApp(userId.toInt(), "Acme", 7)
        val screen = open(SettingsActivity.TabToShow.externalAccount)
        // Syncing brings in the server's Acme app, the one protected account the badge counts.
        fragment<AccountsFragment>(screen).tokensCollection.synchronizeAuthyTokens(false, false)
        // The tab at index 2 is clicked, and the wait is on the UserInfoFragment being resumed.
        screen.findViewById<ViewGroup>(R.id.tabs).getChildAt(2).performClick()
        waitUntil { fragment<UserInfoFragment>(screen).isResumed }
        // Each click flips the switch, first to night mode on and then off, and both the AppCompat
        // default and the stored preference must follow.
        for (mode in listOf(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.MODE_NIGHT_NO)) {
            screen.click(R.id.switchDarkMode)
            assertEquals(mode, AppCompatDelegate.getDefaultNightMode())
            assertEquals(mode, fragment<UserInfoFragment>(screen).userPreferencesRepository.getDarkMode())
        }

        screen.click(R.id.btnSecurityBadge)
        val badge = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("1 accounts protected", badge.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertTrue(badge.getButton(DialogInterface.BUTTON_POSITIVE).isShown)
    }

    /**
     * Each call builds a new token with id t1, name alice, a plain seed and 6 digits, so tests
     * keep the instance they add when they check it later.
     */
    private fun token(screen: Activity) = AuthenticatorToken.Builder(screen).setId("t1").setName(alice)
        .setDecryptedSeed("JBSWY3DPEHPK3PXP").setDigits(6).build()

    /** Another phone of the user joins the account with the PIN the server texts, as its app would; throws when refused. */
    private fun joinAnotherDevice(name: String) {
        // The start call asks for the PIN by SMS and sentPin() reads it for the complete call; the
        // device name is both the User-Agent and the uuid.
        post("/json/users/$userId/devices/registration/start", "via=sms&signature=s", name)
        post("/json/users/$userId/devices/registration/complete", "pin=${sentPin()}&uuid=$name", name)
    }

    /**
     * Sends the form as the POST body; reading inputStream makes an error status surface as
     * IOException, which joinAnotherDevice passes on.
     */
    private fun post(path: String, form: String, agent: String) {
        val http = URL(server.baseUrl + path).openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("User-Agent", agent)
        http.outputStream.use { it.write(form.toByteArray()) }
        http.inputStream.close()
    }

    /**
     * Sets the pressed state before the click, as a real touch would.
     */
    private fun tap(view: View) {
        view.isPressed = true
        view.performClick()
    }

    /**
     * Takes the next intent the screen started and builds the activity class named in its
     * component; throws NullPointerException if nothing was started.
     */
    private fun started(screen: Activity): Activity {
        val intent = shadowOf(screen).nextStartedActivity
        return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
    }

    /**
     * Fills both fields with the same text, so the confirmation always matches.
     */
    private fun savePassword(screen: Activity, password: String) {
        screen.type(R.id.txtPassword, password)
        screen.type(R.id.txtPasswordConfirmation, password)
        screen.click(R.id.btnSavePassword)
    }

    /** Types the password in the dialog on top and presses OK. */
    private fun enterInDialog(password: String) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.txtBackupsPassword)!!.setText(password)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { !dialog.isShowing }
    }

    /**
     * Builds SettingsActivity on the given tab and runs it through setup() to resumed.
     */
    private fun open(tab: SettingsActivity.TabToShow): FragmentActivity =
        Robolectric.buildActivity(SettingsActivity::class.java,
            SettingsActivity.getIntent(app, tab)).setup().get()

    /**
     * Exactly one attached fragment of type T is expected; single() throws on none or several.
     */
    private inline fun <reified T> fragment(screen: FragmentActivity): T =
        screen.supportFragmentManager.fragments.filterIsInstance<T>().single()

    /**
     * Measures the RecyclerView and lays it out at 480 by 2000 px so it binds child rows, then
     * returns the one row whose texts include name, or null when none or several match.
     */
    private fun row(screen: Activity, name: String): View? {
        val list = screen.findViewById<RecyclerView>(R.id.listViewTokens)
        list.measure(0, 0); list.layout(0, 0, 480, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) }.singleOrNull { texts(it).contains(name) }
    }

    private fun state(screen: Activity, name: String) =
        row(screen, name)?.findViewById<TextView>(R.id.vertical_text_state)?.text?.toString()

    private fun menu(screen: Activity, name: String, item: Int) {
        row(screen, name)!!.findViewById<View>(R.id.menu).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
    }

    /**
     * Gathers the text of every TextView under the view, depth first; other views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
