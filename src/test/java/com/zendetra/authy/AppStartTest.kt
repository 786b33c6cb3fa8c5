/*
 * Robolectric tests of app start-up. Each test launches InitializationActivity, builds the
 * activity it starts, prints that screen's visible texts and renders the screen to a PNG. A
 * StandInServer is started before each test, with its URL put in the api.url system property, and
 * is stopped after. With nothing stored the start must reach registration; with a device record,
 * user id, PIN and one token stored, it must reach the codes screen showing that token's code.
 */
package com.zendetra.authy

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zendetra.authy.activities.InitializationActivity
import com.zendetra.authy.activities.PinActivity
import com.zendetra.authy.di.modules.ModelsModule
import com.zendetra.authy.models.AuthenticatorToken
import com.zendetra.authy.models.AuthyDataProvider
import com.zendetra.authy.models.DefaultUserIdProvider
import com.zendetra.authy.models.MasterApp
import com.zendetra.authy.standin.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The start: the app launched as Android launches it (Authy, then the launcher activity), against the
 * server stand-in on loopback. Prints what the first screen shows and writes target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    private val server = StandInServer()

    @Before
    fun startServer() {
        // The URL returned by start(0) is stored in api.url before any activity is built in the
        // test.
        System.setProperty("api.url", server.start(0))
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun newInstallStartsOnRegistration() {
        val screen = launch()
        show(screen)
        assertEquals("RegistrationActivity", screen.javaClass.simpleName)
    }

    @Test
    fun registeredDeviceStartsOnTheCodes() {
        val context = RuntimeEnvironment.getApplication()
        // The routing test in PinScreensTest shows that device data alone leads to
        // ChangePinActivity; the PIN set below is what carries this start on to TokensActivity.
        MasterApp.getInstance(AuthyDataProvider.Factory().create(MasterApp.APP_DATA_NAME, 7, "0123456789abcdef"))
        DefaultUserIdProvider(context).setId("1")
        val token = AuthenticatorToken.Builder(context).setId("alice").setName("alice")
            .setDecryptedSeed("JBSWY3DPEHPK3PXP").setDigits(6).build()
        // The PIN that the build requires, set through the app's own lock, which it leaves unlocked.
        val lockManager = Robolectric.buildActivity(PinActivity::class.java).get().also { Authy.getDiComponent(context).inject(it) }.lockManager
        lockManager.setPin("123456")
        // The token is added and saved before launch(), so the launched app finds it already
        // stored.
        ModelsModule().providesTokensCollection(context, lockManager).apply { add(token); save() }

        val screen = launch()
        show(screen)
        assertEquals("TokensActivity", screen.javaClass.simpleName)
        // token.otp is computed when the assertion runs and is matched against every visible text,
        // button labels included, since a Button is a TextView.
        assertTrue(texts(screen.window.decorView).contains(token.otp))
    }

    /** Launches the launcher activity and follows it to the screen it opens. */
    private fun launch(): Activity {
        val splash = Robolectric.buildActivity(InitializationActivity::class.java).setup().get()
        var next: Intent? = null
        // Up to 100 rounds of idling the main looper and sleeping 50 ms, about 5 seconds in all,
        // give the splash's background work time to start the next screen. If no screen is
        // started, next!! throws.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(splash).nextStartedActivity
            if (next != null) break
            Thread.sleep(50)
        }
        val cls = Class.forName(next!!.component!!.className).asSubclass(Activity::class.java)
        // The next screen is built from the intent that was started, so its extras reach it.
        return Robolectric.buildActivity(cls, next).setup().get()
    }

    private fun show(activity: Activity) {
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        println("Screen: ${activity.javaClass.simpleName}")
        texts(root).forEach { println("  $it") }
        // The view is measured and laid out at exactly 480 by 800 pixels to match the bitmap. PNG
        // ignores the quality value, and the target directory must exist for the write to succeed.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 480, 800)
        val bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream(File("target/start.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun texts(view: View): List<String> = when {
        // A view that is invisible or gone drops its whole subtree. A TextView gives its text
        // unless blank, and a group recurses over its children in index order, so the list comes
        // out depth first.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
