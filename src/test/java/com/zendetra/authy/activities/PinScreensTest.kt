/*
 * Robolectric tests of start-up routing, the update step, PIN creation, change and unlock, and
 * fingerprint unlock, built on ScreenTest's app, lockManager() and input helpers. firstScreen
 * builds a fresh InitializationActivity and reports the class of the activity it starts.
 * leftByVersion33 rewrites the stored state to match the version-33 layout. asANewProcess uses
 * reflection to replace the app's DI component and clear the static MasterApp and
 * AnalyticsControllerImpl instances, so later starts load everything again. The update tests chain
 * these steps: old state, then the update, then starts each made as a new process, each expected
 * to reach the codes screen.
 */
package com.zendetra.authy.activities

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import com.zendetra.authy.Authy
import com.zendetra.authy.BuildConfig
import com.zendetra.authy.R
import com.zendetra.authy.activities.registration.RegistrationActivity
import com.zendetra.authy.activities.settings.ProtectionPinConfigActivity
import com.zendetra.authy.models.AuthyDataProvider
import com.zendetra.authy.models.DefaultUserIdProvider
import com.zendetra.authy.models.MasterApp
import com.zendetra.authy.models.analytics.AnalyticsControllerImpl
import com.zendetra.authy.models.unlock.UnlockMethod
import com.zendetra.authy.storage.AppSettingsStorage
import com.zendetra.authy.storage.ConcreteBaseApiLevelStorage
import com.zendetra.commonandroid.internal.crypto.storage.EncryptedStorage
import com.zendetra.commonandroid.internal.crypto.storage.KeyPairManager
import com.zendetra.commonandroid.internal.crypto.storage.SecretKeyManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowFingerprintManager

class PinScreensTest : ScreenTest() {

    private fun firstScreen(): String {
        val splash = Robolectric.buildActivity(InitializationActivity::class.java).setup().get()
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        // nextStartedActivity removes the intent it returns, so the next call sees only a later
        // start.
        return shadowOf(splash).nextStartedActivity.component!!.className
    }

    @Test
    fun startsOnTheScreenTheRoutingRulesPick() {
        // Each assertion rests on the state set by the lines before it. Nothing stored gives
        // registration, device data without a PIN gives ChangePinActivity, and a stored appVersion
        // of 30 then gives UpdateRequiredActivity.
        assertEquals(RegistrationActivity::class.java.name, firstScreen())
        MasterApp.getInstance(AuthyDataProvider.Factory().create(MasterApp.APP_DATA_NAME, 7, "0123456789abcdef"))
        assertEquals(ChangePinActivity::class.java.name, firstScreen())
        AppSettingsStorage(app).appVersion = 30
        assertEquals(UpdateRequiredActivity::class.java.name, firstScreen())
    }

    @Test
    fun finishesTheUpdateThenStartsAgain() {
        AppSettingsStorage(app).appVersion = 30
        val update = Robolectric.buildActivity(UpdateRequiredActivity::class.java).setup().get()
        // The update screen finishes itself, restarts InitializationActivity and stores
        // BuildConfig.VERSION_CODE as appVersion.
        waitUntil { update.isFinishing }
        assertEquals(InitializationActivity::class.java.name, shadowOf(update).nextStartedActivity.component!!.className)
        assertEquals(BuildConfig.VERSION_CODE, AppSettingsStorage(app).appVersion)
    }

    /** A registered device as version 33 left it on Android 5.1: its data under the BASIC key, base API 22. */
    private fun leftByVersion33() {
        MasterApp.getInstance(AuthyDataProvider.Factory().create(MasterApp.APP_DATA_NAME, 7, "0123456789abcdef"))
        DefaultUserIdProvider(app).setId("1")
        lockManager().setPin("123456")
        val prefs = app.getSharedPreferences("com.zendetra.authy.secret_key", Context.MODE_PRIVATE)
        val storage = EncryptedStorage(prefs)
        val pairs = KeyPairManager.Builder.create(app)
        val keys = SecretKeyManager.Builder().build(app, pairs)
        // Every stored value is read with the current key before clearSecretKey runs, since that
        // call removes the key they are read with.
        val values = storage.keySet().associateWith { storage.getString(keys.secretKey, it) }
        keys.clearSecretKey()
        // The same names and values are written again under a key built with BASIC storage.
        val old = SecretKeyManager.Builder().setStorageType(SecretKeyManager.StorageType.BASIC).build(app, pairs)
        values.forEach { (name, value) -> storage.putString(old.secretKey, name, value) }
        // commit writes synchronously, so the base API level is on disk when the call returns.
        app.getSharedPreferences(ConcreteBaseApiLevelStorage.BASE_API_LEVEL_PREFS, Context.MODE_PRIVATE).edit()
            .putInt(ConcreteBaseApiLevelStorage.BASE_API_LEVEL_KEY, 22).commit()
        AppSettingsStorage(app).appVersion = 33
    }

    /** What a new process starts with: the app's component made anew, nothing loaded in it yet. */
    private fun asANewProcess() {
        // createComponent and diComponent are private, so reflection calls the first and stores
        // its result in the second.
        val createComponent = Authy::class.java.getDeclaredMethod("createComponent").apply { isAccessible = true }
        Authy::class.java.getDeclaredField("diComponent").apply { isAccessible = true }.set(app, createComponent.invoke(app))
        // Calling set(null, null) on a static field ignores the first argument, so afterwards both
        // static fields hold null.
        MasterApp::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        AnalyticsControllerImpl::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun finishesTheUpdateAfterAndroid51AsANewProcess() {
        leftByVersion33()
        asANewProcess()
        // After the reset, the stored appVersion of 33 still sends the start to the update screen.
        assertEquals(UpdateRequiredActivity::class.java.name, firstScreen())
        val update = Robolectric.buildActivity(UpdateRequiredActivity::class.java).setup().get()
        waitUntil { update.isFinishing }
        assertEquals(InitializationActivity::class.java.name, shadowOf(update).nextStartedActivity.component!!.className)
        val basic = SecretKeyManager.Builder().setStorageType(SecretKeyManager.StorageType.BASIC)
        // After the update, no secret key remains stored under BASIC storage.
        assertFalse(basic.build(app, KeyPairManager.Builder.create(app)).isSecretKeyStored)
        assertEquals(BuildConfig.VERSION_CODE, AppSettingsStorage(app).appVersion)
        // The updated data is read back both on the next start and on a start made as a new
        // process.
        assertEquals(TokensActivity::class.java.name, firstScreen())
        asANewProcess()
        assertEquals(TokensActivity::class.java.name, firstScreen())
    }

    @Test
    fun continuesToTheCodesAfterAFailedUpdate() {
        leftByVersion33()
        // A value that isn't text, which the update can't read.
        app.getSharedPreferences("com.zendetra.authy.secret_key", Context.MODE_PRIVATE).edit().putBoolean("legacy.flag", true).commit()
        // Even with the unreadable value present, the start still routes to the update screen.
        assertEquals(UpdateRequiredActivity::class.java.name, firstScreen())

        // Its update fails once more after two retries, and then offers Continue.
        val retried = Intent(app, UpdateRequiredActivity::class.java).putExtra(UpdateRequiredActivity.EXTRA_FAILED_ATTEMPTS, 2)
        val update = Robolectric.buildActivity(UpdateRequiredActivity::class.java, retried).setup().get()
        // The wait lasts until the failure dialog shows; its negative button is the Continue that
        // it offers.
        waitUntil { ShadowAlertDialog.getLatestDialog()?.isShowing == true }
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Idling runs the work posted by the click, and that work starts InitializationActivity.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(InitializationActivity::class.java.name, shadowOf(update).nextStartedActivity.component!!.className)
        // This start and the next, each as a new process.
        repeat(2) {
            asANewProcess()
            assertEquals(TokensActivity::class.java.name, firstScreen())
        }
    }

    @Test
    fun createsTheRequiredPinTypedTwiceAlike() {
        val next = Intent(app, TokensActivity::class.java)
        // getForcePinCreationIntent carries next, the TokensActivity intent that is started once
        // the PIN is created.
        val create = Robolectric.buildActivity(ChangePinActivity::class.java, ChangePinActivity.getForcePinCreationIntent(app, next)).setup().get()
        create.type(R.id.pinHidden, "123456")
        create.type(R.id.pinHidden, "654321")
        // Two different entries give the mismatch message and store no PIN.
        assertEquals(app.getString(R.string.change_pin_msg_pins_did_not_match), create.findViewById<TextView>(R.id.pinError).text)
        assertFalse(lockManager().isConfigured)

        create.type(R.id.pinHidden, "123456")
        create.type(R.id.pinHidden, "123456")
        assertTrue(create.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(create).resultCode)
        assertEquals(TokensActivity::class.java.name, shadowOf(create).nextStartedActivity.component!!.className)
        assertTrue(lockManager().verifyPin("123456"))
    }

    @Test
    fun changesThePinOnceTheCurrentOneIsRight() {
        lockManager().setPin("123456")
        val change = Robolectric.buildActivity(ChangePinActivity::class.java, ChangePinActivity.getChangePinIntent(app)).setup().get()
        change.type(R.id.pinHidden, "000000")
        // After the wrong current PIN, the entries that follow begin with the current PIN again,
        // then the new PIN twice, which shows the screen stayed at the current-PIN step.
        assertEquals(app.getString(R.string.unlock_app_msg_pin_did_not_match), change.findViewById<TextView>(R.id.pinError).text)

        listOf("123456", "246810", "246810").forEach { change.type(R.id.pinHidden, it) }
        assertEquals(Activity.RESULT_OK, shadowOf(change).resultCode)
        assertTrue(lockManager().verifyPin("246810"))
    }

    @Test
    fun unlocksWithThePinAndWrongPinsCountTowardsTheBan() {
        lockManager().setPin("123456")
        val unlock = Robolectric.buildActivity(PinActivity::class.java).setup().get()
        unlock.type(R.id.pinHidden, "123456")
        assertTrue(unlock.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(unlock).resultCode)

        val locked = Robolectric.buildActivity(PinActivity::class.java).setup().get()
        // Four wrong PINs are typed on a fresh screen. The right PIN typed after them no longer
        // finishes it, and the error text begins with the count.
        repeat(4) { locked.type(R.id.pinHidden, "000000") }
        locked.type(R.id.pinHidden, "123456")
        assertFalse(locked.isFinishing)
        assertTrue(locked.findViewById<TextView>(R.id.pinError).text.startsWith("4 wrong PINs"))
    }

    private fun enrollFingerprint(): ShadowFingerprintManager {
        // The shadows report the fingerprint feature, detected hardware and one enrolled
        // fingerprint. The reader shadow is returned so a test can make a scan succeed.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        val reader = Shadow.extract<ShadowFingerprintManager>(app.getSystemService(FingerprintManager::class.java))
        reader.setIsHardwareDetected(true)
        reader.setDefaultFingerprints(1)
        return reader
    }

    @Test
    fun unlocksWithAFingerprint() {
        val fingerprints = enrollFingerprint()
        lockManager().setPin("123456")
        lockManager().setFingerPrintEnabled(true)
        val unlock = Robolectric.buildActivity(PinActivity::class.java).setup().get()
        // Idling first runs the screen's posted start-up work before the success is reported.
        shadowOf(Looper.getMainLooper()).idle()
        fingerprints.authenticationSucceeds()
        waitUntil { unlock.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(unlock).resultCode)
        // lastUnlockMethod records that the unlock came from a fingerprint, not a PIN.
        assertEquals(UnlockMethod.fingerprint, lockManager().lastUnlockMethod)
    }

    @Test
    fun turnsFingerprintUnlockOnAndOffWhileTheRequiredPinStaysOn() {
        val fingerprints = enrollFingerprint()
        lockManager().setPin("123456")
        val settings = Robolectric.buildActivity(ProtectionPinConfigActivity::class.java).setup().get()
        val pinSwitch = settings.findViewById<SwitchCompat>(R.id.switchProtectionPin)
        // With a PIN required, the PIN switch shows as on and is disabled.
        assertTrue(pinSwitch.isChecked && !pinSwitch.isEnabled)

        // Turning fingerprint unlock on takes a successful scan before isFingerprintEnabled
        // becomes true, while turning it off takes none.
        settings.click(R.id.switchFingerprint)
        shadowOf(Looper.getMainLooper()).idle()
        fingerprints.authenticationSucceeds()
        waitUntil { lockManager().isFingerprintEnabled }

        settings.click(R.id.switchFingerprint)
        assertFalse(lockManager().isFingerprintEnabled)
    }
}
