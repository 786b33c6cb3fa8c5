/*
 * Opens links through OpenTokenFilterActivity and checks which screen each one starts. An otpauth
 * link starts nothing while MasterApp holds no data; once MasterApp has data, the link opens
 * ScanActivity with the same URI. A vmverify open link opens TokensActivity on the named app.
 */
package com.zendetra.authy.activities.registration

import android.content.Intent
import android.net.Uri
import com.zendetra.authy.activities.ScreenTest
import com.zendetra.authy.activities.TokensActivity
import com.zendetra.authy.models.AuthyDataProvider
import com.zendetra.authy.models.IntentProcessor
import com.zendetra.authy.models.MasterApp
import com.zendetra.authy.scan.view.ScanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class OpenTokenFilterActivityTest : ScreenTest() {

    private fun open(link: String): Intent? {
        val filter = Robolectric.buildActivity(OpenTokenFilterActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        // Returns null when the filter started nothing.
        return shadowOf(filter).nextStartedActivity
    }

    @Test
    fun opensAnOtpauthLinkToAddItsAccountAndAnAppLinkOnItsApp() {
        val otpauth = "otpauth://totp/Example:alice?secret=JBFHX9CSUMMI2IFV&issuer=Example"
        assertNull(open(otpauth))

        // ScreenTest's setup called MasterApp.getInstance(null); this call gives it data, after
        // which the same link is accepted.
        MasterApp.getInstance(AuthyDataProvider.Factory().create(MasterApp.APP_DATA_NAME, 7, "0123456789abcdef"))
        val add = open(otpauth)!!
        assertEquals(ScanActivity::class.java.name, add.component!!.className)
        assertEquals(otpauth, add.data.toString())

        val app = open("vmverify://open/Example")!!
        assertEquals(TokensActivity::class.java.name, app.component!!.className)
        assertEquals("Example", app.getStringExtra(IntentProcessor.EXTRA_SHOW_APP))
    }
}
