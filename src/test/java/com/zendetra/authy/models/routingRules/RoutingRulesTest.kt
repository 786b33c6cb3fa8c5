/*
 * Checks which screen the routing rules choose first. The update, registration and normal rules
 * are added in that order, and the class name in the first passing rule's intent names the
 * activity. Between the two calls the test swaps the app's data through MasterApp.getInstance.
 */
package com.zendetra.authy.models.routingRules

import com.zendetra.authy.BuildConfig
import com.zendetra.authy.activities.TokensActivity
import com.zendetra.authy.activities.registration.RegistrationActivity
import com.zendetra.authy.models.AuthyDataProvider
import com.zendetra.authy.models.MasterApp
import com.zendetra.authy.storage.AppSettingsStorage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RoutingRulesTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun firstScreen(): String? {
        val processor = RoutingRulesProcessor()
        // Order matters: the processor hands back the first rule that passes, so update is
        // consulted before registration and normal.
        processor.addRule(UpdateAppRule(context, AppSettingsStorage(context), BuildConfig.VERSION_CODE))
        processor.addRule(RegistrationRule(context))
        processor.addRule(NormalRule(context))
        return processor.firstPassingRule.intent.component?.className
    }

    @Test
    fun aNewInstallRegistersAndARegisteredDeviceOpensTheMainScreen() {
        // With no app data, the registration screen is expected.
        MasterApp.getInstance(null)
        assertEquals(RegistrationActivity::class.java.name, firstScreen())

        // Once app data exists, the main tokens screen is expected instead.
        MasterApp.getInstance(AuthyDataProvider.Factory().create(MasterApp.APP_DATA_NAME, 7, "0123456789abcdef"))
        assertEquals(TokensActivity::class.java.name, firstScreen())
    }
}
