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
import com.zendetra.authy.TestDevice
import com.zendetra.authy.TestDevice.waitFor
import com.zendetra.authy.models.AuthenticatorToken
import com.zendetra.authy.models.data.sync.SyncPassword
import com.zendetra.authy.standin.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.io.IOException

/** The settings screens (issue 13), against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val server = StandInServer()
    private lateinit var userId: String

    @Before
    fun register() {
        System.setProperty("api.url", server.start(0))
        userId = TestDevice.register()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun accountsShowBackupStateAndAreHiddenShownRemovedAndRestored() {
        server.addApp(userId.toInt(), "Acme", 7)
        val screen = open(SettingsActivity.TabToShow.externalAccount)
        val accounts = fragment<AccountsFragment>(screen)
        accounts.tokensCollection.synchronizeAuthyTokens(true, false)
        accounts.tokensCollection.add(AuthenticatorToken.Builder(screen).setId("t1").setName("alice@example.com")
            .setDecryptedSeed("JBSWY3DPEHPK3PXP").setDigits(6).build())
        accounts.tokensCollection.notifyChanges()
        waitFor { state(screen, "alice@example.com") == "Not backed up" }

        menu(screen, "Acme", R.id.hide_token)
        waitFor { state(screen, "Acme") == "Hidden" }
        menu(screen, "Acme", R.id.show_token)
        waitFor { row(screen, "Acme").findViewById<View>(R.id.vertical_text_state).visibility == View.GONE }

        menu(screen, "alice@example.com", R.id.remove)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { state(screen, "alice@example.com") == "Removed in 47 h" }
        menu(screen, "alice@example.com", R.id.restore)
        waitFor { state(screen, "alice@example.com") == "Not backed up" }
    }

    @Test
    fun backupsTurnOnWithAStrongPasswordWhichChangesAndTurnOff() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        val screen = settings.get()
        val accounts = fragment<AccountsFragment>(screen)
        val token = AuthenticatorToken.Builder(screen).setId("t1").setName("alice@example.com")
            .setDecryptedSeed("JBSWY3DPEHPK3PXP").setDigits(6).build()
        accounts.tokensCollection.add(token)
        tap(screen.findViewById(R.id.btnToggleBackups))
        val setPassword = started(screen)
        assertEquals("Set the backups password", setPassword.title)
        savePassword(setPassword, "short")
        assertEquals("The password needs at least 8 characters", ShadowToast.getTextOfLatestToast())
        assertFalse(accounts.backupManager.isEnabled)
        savePassword(setPassword, "first password")
        settings.pause().resume()
        waitFor { state(screen, "alice@example.com") == "Backed up" }

        screen.findViewById<View>(R.id.backup_change_password_section).performClick()
        val changePassword = started(screen)
        assertEquals("Change the backups password", changePassword.title)
        savePassword(changePassword, "second password")
        waitFor { token.isUploaded }
        AuthenticatorToken.Builder(screen).setEncryptedSeed(token.encryptedSecret, token.salt).build().decrypt("second password")

        settings.pause().resume()
        tap(screen.findViewById(R.id.btnToggleBackups))
        assertFalse(accounts.backupManager.isEnabled)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.backup_change_password_section).visibility)
    }

    @Test
    fun backupsPasswordChangedOnAnotherDeviceIsEnteredAgain() {
        val screen = open(SettingsActivity.TabToShow.externalAccount)
        val accounts = fragment<AccountsFragment>(screen)
        val other = AuthenticatorToken.Builder(screen).setDecryptedSeed("JBSWY3DPEHPK3PXP").setDigits(6).build()
        other.encrypt("new password")
        val token = AuthenticatorToken.Builder(screen).setId("t1").setName("alice@example.com")
            .setEncryptedSeed(other.encryptedSecret, other.salt).setDigits(6).build()
        accounts.tokensCollection.add(token)
        // what the main screen keeps when the sync reports the password outdated
        accounts.syncPasswordStorage.save(SyncPassword(1234L))
        accounts.timeStampStorage.expireTimestamp()

        tap(screen.findViewById(R.id.btnToggleBackups))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.txtBackupsPassword)!!.setText("new password")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitFor { !token.isEncrypted }
        assertEquals(other.otp, token.otp)
        assertEquals("new password", accounts.backupManager.password)
        assertEquals(1234L, accounts.timeStampStorage.passwordTimestamp)
    }

    @Test
    fun devicesAreListedRenamedRemovedAndMoreDevicesForbidden() {
        TestDevice.joinAnotherDevice(server, userId, "Tablet")
        val screen = open(SettingsActivity.TabToShow.devices)
        val list = screen.findViewById<ListView>(R.id.listViewDevices)
        waitFor { list.adapter?.count == 2 }
        shadowOf(list).performItemClick(1)
        waitFor { screen.findViewById<EditText>(R.id.txtDeviceName) != null }
        val name = screen.findViewById<EditText>(R.id.txtDeviceName)
        assertEquals("Tablet", name.text.toString())
        name.setText("Old tablet")
        screen.findViewById<View>(R.id.btnRenameDevice).performClick()
        waitFor { list.adapter?.getItem(1) == "Old tablet" }
        shadowOf(list).performItemClick(1)
        waitFor { screen.findViewById<EditText>(R.id.txtDeviceName) != null }
        screen.findViewById<View>(R.id.btnDeleteDevice).performClick()
        waitFor { list.adapter?.count == 1 }

        val multiDevice = screen.findViewById<SwitchCompat>(R.id.switchMultiDevice)
        assertTrue(multiDevice.isChecked)
        multiDevice.performClick()
        waitFor { fragment<DevicesFragment>(screen).devicesCollection.devices?.multiDeviceEnabled == false }
        assertThrows(IOException::class.java) { TestDevice.joinAnotherDevice(server, userId, "Laptop") }
        multiDevice.performClick()
        waitFor { fragment<DevicesFragment>(screen).devicesCollection.devices?.multiDeviceEnabled == true }
        TestDevice.joinAnotherDevice(server, userId, "Laptop")
    }

    @Test
    fun phoneChangesWithTheServersPinAndEmailChanges() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java,
            SettingsActivity.getIntent(RuntimeEnvironment.getApplication(), SettingsActivity.TabToShow.userInfo)).setup()
        val screen = settings.get()
        screen.findViewById<View>(R.id.btnChangePhone).performClick()
        val changePhone = started(screen)
        changePhone.findViewById<EditText>(R.id.txtCountryCode).setText("44")
        changePhone.findViewById<EditText>(R.id.txtPhone).setText("7700900123")
        val pin = TestDevice.sent(Regex("change the phone number is (\\d+)")) {
            changePhone.findViewById<View>(R.id.btnSendSms).performClick()
        }
        waitFor { changePhone.isFinishing }
        val confirm = started(changePhone)
        confirm.findViewById<EditText>(R.id.txtPin).setText("000000".takeIf { it != pin } ?: "111111")
        confirm.findViewById<View>(R.id.btnConfirm).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "The PIN is wrong" }
        confirm.findViewById<EditText>(R.id.txtPin).setText(pin)
        confirm.findViewById<View>(R.id.btnConfirm).performClick()
        waitFor { confirm.isFinishing }

        screen.findViewById<View>(R.id.btnChangeEmail).performClick()
        val changeEmail = started(screen)
        changeEmail.findViewById<EditText>(R.id.txtEmail).setText("new@example.com")
        changeEmail.findViewById<View>(R.id.btnSave).performClick()
        waitFor { changeEmail.isFinishing }

        settings.pause().resume()
        val info = fragment<UserInfoFragment>(screen).requireView()
        assertEquals("+44 7700900123", info.findViewById<TextView>(R.id.txtPhone).text.toString())
        assertEquals("new@example.com", info.findViewById<TextView>(R.id.txtEmail).text.toString())
    }

    @Test
    fun darkThemeIsChosenAndTheBadgeShowsTheProtectedAccounts() {
        server.addApp(userId.toInt(), "Acme", 7)
        val screen = open(SettingsActivity.TabToShow.externalAccount)
        fragment<AccountsFragment>(screen).tokensCollection.synchronizeAuthyTokens(false, false)
        (screen.findViewById<ViewGroup>(R.id.tabs).getChildAt(2)).performClick()
        waitFor { fragment<UserInfoFragment>(screen).isResumed }
        val info = fragment<UserInfoFragment>(screen)
        for (mode in listOf(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.MODE_NIGHT_NO)) {
            fragment<UserInfoFragment>(screen).requireView().findViewById<View>(R.id.switchDarkMode).performClick()
            assertEquals(mode, AppCompatDelegate.getDefaultNightMode())
            assertEquals(mode, info.userPreferencesRepository.getDarkMode())
        }

        fragment<UserInfoFragment>(screen).requireView().findViewById<View>(R.id.btnSecurityBadge).performClick()
        val badge = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("1 accounts protected", badge.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertTrue(badge.getButton(DialogInterface.BUTTON_POSITIVE).isShown)
    }

    private fun tap(view: View) {
        view.isPressed = true
        view.performClick()
    }

    private fun started(screen: Activity): Activity {
        val intent = shadowOf(screen).nextStartedActivity
        return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
    }

    private fun savePassword(screen: Activity, password: String) {
        screen.findViewById<EditText>(R.id.txtPassword).setText(password)
        screen.findViewById<EditText>(R.id.txtPasswordConfirmation).setText(password)
        screen.findViewById<View>(R.id.btnSavePassword).performClick()
    }

    private fun open(tab: SettingsActivity.TabToShow): FragmentActivity =
        Robolectric.buildActivity(SettingsActivity::class.java,
            SettingsActivity.getIntent(RuntimeEnvironment.getApplication(), tab)).setup().get()

    private inline fun <reified T> fragment(screen: FragmentActivity): T =
        screen.supportFragmentManager.fragments.filterIsInstance<T>().single()

    private fun row(screen: Activity, name: String): View {
        val list = screen.findViewById<RecyclerView>(R.id.listViewTokens)
        list.measure(0, 0); list.layout(0, 0, 480, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) }.single { texts(it).contains(name) }
    }

    private fun state(screen: Activity, name: String) =
        row(screen, name).findViewById<TextView>(R.id.vertical_text_state).text.toString()

    private fun menu(screen: Activity, name: String, item: Int) {
        row(screen, name).findViewById<View>(R.id.menu).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
