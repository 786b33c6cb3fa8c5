/*
 * Runs the account flows through their activities under Robolectric, each test on a device
 * registered over HTTP with a StandInServer reached through the api.url property. Tests feed
 * scanned codes or typed keys into ScanActivity or the setup screens, build each activity that
 * gets started from its recorded intent with started(), and wait with await for views and dialogs
 * to settle. Results are checked on the screens and on the stored tokens, which stored() reads
 * through a new TokensCollection from ModelsModule. stopServer clears the property and stops the
 * server after each test.
 */
package com.zendetra.authy.apps

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.integration.android.IntentIntegrator
import com.zendetra.authy.apps.config.entity.AssetType
import com.zendetra.authy.models.tokens.TokensCollection
import com.zendetra.authy.services.SyncAssetService
import com.zendetra.authy.transactionalOtp.scan.view.ScanTransactionPayloadActivity
import com.zendetra.authy.transactionalOtp.show.view.ShowTransactionDetailActivity
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import java.io.File
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import android.view.View
import android.widget.EditText
import com.zendetra.authy.R
import com.zendetra.authy.await
import com.zendetra.authy.syncTokens
import com.zendetra.authy.registerDeviceOverHttp
import com.zendetra.authy.activities.TokensActivity
import com.zendetra.authy.activities.registration.OpenTokenFilterActivity
import com.zendetra.authy.apps.authenticator.add.view.AddAuthenticatorActivity
import com.zendetra.authy.apps.authenticator.add.view.EditAuthenticatorActivity
import com.zendetra.authy.apps.authenticator.decrypt.view.DecryptAccountsActivity
import com.zendetra.authy.di.modules.ModelsModule
import com.zendetra.authy.models.AuthenticatorToken
import com.zendetra.authy.scan.view.ScanActivity
import com.zendetra.authy.standin.server.StandInServer
import com.zendetra.scanner.main.ScanHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The account jobs through their screens, on a registered device, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val server = StandInServer()
    private lateinit var url: String
    /**
     * Server-side id of the user, used when adding apps to the account.
     */
    private var userId = 0

    @Before
    fun registerDevice() {
        url = server.start(0)
        System.setProperty("api.url", url)
        // The user must exist on the server first, so registerDeviceOverHttp can register this
        // device to it.
        userId = server.addUser("1", "5550100", "user@example.com")
        registerDeviceOverHttp(app, url, userId)
    }

    @After
    fun stopServer() {
        System.clearProperty("api.url")
        server.stop()
    }

    @Test
    fun aScannedCodeIsNamedGivenItsLogoAndAdded() {
        val scan = Robolectric.buildActivity(ScanActivity::class.java, ScanActivity.getIntent(app, null)).setup().get()
        // Granted before the button is pressed, so opening the camera starts the scanner for a
        // result.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        scan.findViewById<View>(R.id.open_camera).performClick()
        // Answers the scanner's request with an otpauth code, as the scanner would return it.
        shadowOf(scan).receiveResult(shadowOf(scan).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra(ScanHelper.EXTRA_SCANNED_CODE, "otpauth://totp/ACME:alice?secret=JBFHX9CSUMMI2IFV&issuer=ACME"))

        // await retries until started finds the AddAuthenticatorActivity intent; the activity is
        // then built from that intent.
        val setup = Robolectric.buildActivity(AddAuthenticatorActivity::class.java, await { started(AddAuthenticatorActivity::class.java) }).setup().get()
        // Waits for the logo group to be visible, so the name is checked after the setup screen
        // has filled in.
        val name = await { setup.findViewById<EditText>(R.id.nicknameText)?.takeIf { setup.findViewById<View>(R.id.logoGroup).visibility == View.VISIBLE } }
        // The label 'ACME:alice' is shown with a space after the colon.
        assertEquals("ACME: alice", name.text.toString())
        setup.findViewById<View>(R.id.saveApp).performClick()

        await { started(TokensActivity::class.java) }
        val token = stored().single()
        assertEquals("ACME: alice" to "ACME", token.name to token.logo)
        // The list's logo and the edit screen's other image of it, asked for at once, are loaded apart.
        val images = mutableMapOf<AssetType, Bitmap?>()
        // Each load reports through its callback into the map; await waits until both entries are
        // in.
        listOf(AssetType.LOGO, AssetType.LOGO_ALT).forEach { type -> setup.configLoader.loadImage(token, type) { images[type] = it } }
        await { images.takeIf { it.size == 2 } }
        assertNotSame(images[AssetType.LOGO], images[AssetType.LOGO_ALT])
    }

    @Test
    fun aZxingScanGoesToNamingTheNewAccount() {
        val scan = Robolectric.buildActivity(ScanActivity::class.java, ScanActivity.getIntent(app, null)).setup().get()
        // A result under IntentIntegrator's request code with the SCAN_RESULT extra, the path a
        // ZXing answer takes.
        shadowOf(scan).callOnActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK,
            Intent().putExtra("SCAN_RESULT", "otpauth://totp/ACME:alice?secret=JBFHX9CSUMMI2IFV&issuer=ACME"))

        // The secret from the URI reaches the naming screen in the 'extras.secret' extra.
        assertEquals("JBFHX9CSUMMI2IFV", await { started(AddAuthenticatorActivity::class.java) }.getStringExtra("extras.secret"))
    }

    @Test
    fun anAppCodeEnrolsInTheApp() {
        val code = "authy://account?token=" + server.enrollmentToken("Example", 7)
        Robolectric.buildActivity(ScanActivity::class.java, ScanActivity.getIntent(app, Uri.parse(code))).setup()

        // Enrolling goes back to the main list and toasts the app's name.
        assertEquals(TokensActivity::class.java.name, await { started(TokensActivity::class.java) }.component!!.className)
        assertEquals("Example added", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anAppCodeTheServerRefusesShowsAnError() {
        // The server doesn't know this token, so the scan shows an error dialog and never opens
        // the main list.
        val scan = Robolectric.buildActivity(ScanActivity::class.java, ScanActivity.getIntent(app, Uri.parse("authy://account?token=aaa.bbb.ccc"))).setup().get()

        val dialog = await { ShadowDialog.getLatestDialog() as? AlertDialog }
        assertEquals(scan.getString(R.string.scan_uri_error_add_app_error_contact_service), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // started returns null once no matching intent is left.
        assertEquals(null, started(TokensActivity::class.java))
    }

    @Test
    fun aTransactionCodeShowsItsDetailsAndCode() {
        server.addApp(userId, "Example", 7)
        // Syncing stores the server's app, whose serialId the transaction scan screen is opened
        // with.
        app.syncTokens()
        val serialId = stored { authyTokens }.single().serialId

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val scan = Robolectric.buildActivity(ScanTransactionPayloadActivity::class.java, ScanTransactionPayloadActivity.getIntent(app, serialId)).setup().get()
        // A transaction payload with a message, one shown detail and one hidden detail.
        shadowOf(scan).receiveResult(shadowOf(scan).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra(ScanHelper.EXTRA_SCANNED_CODE, "txotp://tx?message=Pay%20Bob&details[amount]=10.00&hidden_details[nonce]=n1"))
        val detail = Robolectric.buildActivity(ShowTransactionDetailActivity::class.java, await { started(ShowTransactionDetailActivity::class.java) }).setup().get()

        val code = await { detail.findViewById<TextView>(R.id.txtTokenOtp).text.toString().takeIf { it.isNotEmpty() } }
        // The code must be seven digits; the code itself is the failure message.
        assertTrue(code, code.matches(Regex("[0-9]{7}")))
        assertEquals("Pay Bob", detail.findViewById<TextView>(R.id.message).text.toString())
        // Measures and lays out the details list so its first row is bound before it is read.
        val row = detail.findViewById<RecyclerView>(R.id.details_list).apply { measure(0, 0); layout(0, 0, 480, 800) }.getChildAt(0)
        assertEquals("amount: 10.00", row.findViewById<TextView>(R.id.detail_text).text.toString())
    }

    @Test
    fun theAssetsSyncFetchesAnAppsMissingLogos() {
        server.addApp(userId, "Example", 7)
        app.syncTokens()
        // After the sync every file under filesDir/assets is collected and deleted; at least one
        // is needed for the check below to mean anything.
        val logos = app.filesDir.resolve("assets").walk().filter { it.isFile }.toList().onEach { it.delete() }
        assertTrue(logos.isNotEmpty())

        // Starts the service once and waits until every deleted file exists again.
        Robolectric.buildService(SyncAssetService::class.java, SyncAssetService.getIntent(app)).create().startCommand(0, 1)
        await { logos.takeIf { it.all(File::exists) } }
    }

    @Test
    fun aTypedKeyGoesToNamingTheNewAccount() {
        val scan = Robolectric.buildActivity(ScanActivity::class.java, ScanActivity.getIntent(app, null)).setup().get()
        scan.findViewById<View>(R.id.enter_qr_code_manually).performClick()
        // Typed with spaces and dashes, which the naming screen receives stripped.
        scan.findViewById<EditText>(R.id.code).setText("JBSW Y3DP-EHPK 3PXP")
        scan.findViewById<View>(R.id.saveCode).performClick()

        // Read without await, so the intent is expected as soon as the click returns.
        assertEquals("JBFHX9CSUMMI2IFV", started(AddAuthenticatorActivity::class.java)!!.getStringExtra("extras.secret"))
    }

    @Test
    fun anAccountIsRenamed() {
        // Opened straight from an intent with the seed, label, issuer and 6 digits.
        val added = Robolectric.buildActivity(AddAuthenticatorActivity::class.java,
            AddAuthenticatorActivity.getIntent(app, "JBFHX9CSUMMI2IFV", "ACME:alice", "ACME", 6, false)).setup().get()
        await { added.findViewById<View>(R.id.logoGroup)?.takeIf { it.visibility == View.VISIBLE } }
        added.findViewById<View>(R.id.saveApp).performClick()
        await { started(TokensActivity::class.java) }

        // The localId of the one stored token picks it for editing.
        val edit = Robolectric.buildActivity(EditAuthenticatorActivity::class.java, EditAuthenticatorActivity.getIntent(app, stored().single().localId)).setup().get()
        val name = await { edit.findViewById<EditText>(R.id.nicknameText)?.takeIf { edit.findViewById<View>(R.id.logoGroup).visibility == View.VISIBLE } }
        assertEquals("ACME: alice", name.text.toString())
        name.setText("Work")
        edit.findViewById<View>(R.id.saveApp).performClick()

        await { started(TokensActivity::class.java) }
        // Renaming changes only the name; the logo stays ACME.
        assertEquals("Work" to "ACME", stored().single().let { it.name to it.logo })
    }

    @Test
    fun anAccountWithoutALogoOpensForEditing() {
        // As one synced from backups that hold no logo for it.
        ModelsModule().let { it.providesTokensCollection(app, it.providesLockManager(app)) }.apply {
            add(AuthenticatorToken.Builder(app).setId("bob").setName("bob").setDecryptedSeed("JBFHX9CSUMMI2IFV").setDigits(6).build())
            // save() writes the collection so the app can load it from storage.
            save()
        }
        // Opened first so the stored token is loaded before the edit screen asks for it.
        Robolectric.buildActivity(OpenTokenFilterActivity::class.java).setup()
        val edit = Robolectric.buildActivity(EditAuthenticatorActivity::class.java, EditAuthenticatorActivity.getIntent(app, stored().single().localId)).setup().get()
        // With no logo the edit screen still shows the logo group and the stored name.
        val name = await { edit.findViewById<EditText>(R.id.nicknameText)?.takeIf { edit.findViewById<View>(R.id.logoGroup).visibility == View.VISIBLE } }
        assertEquals("bob", name.text.toString())
    }

    @Test
    fun backedUpAccountsOpenWithTheBackupsPasswordOnly() {
        // Encrypted here only to get the encrypted seed, salt and expected code for the stored
        // copy.
        val token = AuthenticatorToken.Builder(app).setId("alice").setName("alice").setDecryptedSeed("JBFHX9CSUMMI2IFV").setDigits(6).build()
            .apply { encrypt("backups password") }
        ModelsModule().let { it.providesTokensCollection(app, it.providesLockManager(app)) }.apply {
            // The stored copy has only the encrypted seed and salt, so it loads still encrypted.
            add(AuthenticatorToken.Builder(app).setId("alice").setName("alice").setEncryptedSeed(token.encryptedSecret, token.salt).build())
            save()
        }
        // The app loads the stored tokens when it is opened, here by a link.
        Robolectric.buildActivity(OpenTokenFilterActivity::class.java).setup()

        val decrypt = Robolectric.buildActivity(DecryptAccountsActivity::class.java, DecryptAccountsActivity.getIntent(app)).setup().get()
        decrypt.findViewById<EditText>(R.id.txtPassword).setText("another password")
        decrypt.findViewById<View>(R.id.btnDecryptToken).performClick()
        // Waits for a dialog with a non-empty message; after a wrong password the token must still
        // be encrypted.
        val refused = await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString()?.takeIf { it.isNotEmpty() } }
        assertEquals(decrypt.getString(R.string.setup_backups_password_dialog_message_password_incorrect), refused)
        assertTrue(stored().single().isEncrypted)

        decrypt.findViewById<EditText>(R.id.txtPassword).setText("backups password")
        decrypt.findViewById<View>(R.id.btnDecryptToken).performClick()
        // takeIf turns false into null, so await keeps waiting until the screen finishes.
        await { decrypt.isFinishing.takeIf { it } }
        assertEquals(decrypt.getString(R.string.setup_backups_password_dialog_message_password_correct), ShadowToast.getTextOfLatestToast())
        // Once decrypted, the stored token gives the same code as the original.
        assertEquals(token.otp, stored().single().otp)
    }

    /** The next activity started of that class, skipping others, or null. */
    private fun started(activity: Class<out Activity>): Intent? {
        // Each intent read is taken off Robolectric's queue, so intents skipped here are gone for
        // later calls.
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: return null
            if (intent.component?.className == activity.name) return intent
        }
    }

    /**
     * Authenticator tokens only; the overload below reads any list of the collection.
     */
    private fun stored(): List<AuthenticatorToken> = stored { authenticatorTokens }

    /**
     * Builds a new collection on each call and loads it synchronously, so it reads what was last
     * saved rather than a screen's copy in memory.
     */
    private fun <T> stored(tokens: TokensCollection.() -> List<T>): List<T> =
        ModelsModule().let { it.providesTokensCollection(app, it.providesLockManager(app)) }.apply { loadSync() }.tokens()
}
