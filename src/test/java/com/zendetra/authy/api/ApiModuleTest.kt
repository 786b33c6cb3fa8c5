/*
 * Checks the OkHttp client and API container that ApiModule builds, against a StandInServer
 * started per test and reached through the api.url system property. start() adds a network
 * interceptor that copies each outgoing request into sent, so assertions see the headers and query
 * parameters the module's own interceptors added. stop() shuts the server and clears the property
 * so later tests don't pick up its address.
 */
package com.zendetra.authy.api

import android.content.Context
import com.zendetra.authy.Constants
import com.zendetra.authy.di.modules.ApiModule
import com.zendetra.authy.models.exceptions.ServerErrorException
import com.zendetra.authy.standin.server.StandInServer
import com.zendetra.authy.util.DeviceHelper
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.spongycastle.jce.provider.BouncyCastleProvider
import java.security.Security

@RunWith(RobolectricTestRunner::class)
class ApiModuleTest {
    private val server = StandInServer()
    private val module = ApiModule()
    private val context: Context = RuntimeEnvironment.getApplication()
    private val sent = mutableListOf<Request>()
    private lateinit var container: ApiContainer

    @Before
    fun start() {
        // As Authy does at start: the bundled keystore is a BKS one.
        Security.addProvider(BouncyCastleProvider())
        // Port 0 lets the server pick its port; the returned address is set before the client and
        // container are built below.
        System.setProperty("api.url", server.start(0))
        // Records each request as it leaves, after the API's own interceptors.
        val client = module.providesOkHttpClient(context).newBuilder()
            .addNetworkInterceptor { chain -> sent.add(chain.request()); chain.proceed(chain.request()) }
            .build()
        container = module.providesApiContainer(context, client)
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("api.url")
    }

    @Test
    fun aCallReachesTheServerWithWhatTheInterceptorsAdd() {
        val userId = server.addUser("1", "5551234567", "alice@example.com")

        executeCall(module.providesDevicesApi(container).setDisableMultiDevice("$userId"))

        // single() also checks that the call made exactly one request.
        val request = sent.single()
        assertEquals("/json/users/$userId/devices/disable", request.url().encodedPath())
        assertEquals(Constants.KConf.K_REG_MSG, request.url().queryParameter("api_key"))
        assertEquals(Constants.Config.DEVICE_APP, request.url().queryParameter("device_app"))
        assertEquals(DeviceHelper.getDeviceId(context), request.header("X-Authy-Device-UUID"))
        assertEquals(DeviceHelper.getUserAgent(context), request.header("User-Agent"))
    }

    @Test
    fun anHttpErrorComesBackAsTheServersMessage() {
        val error = assertThrows(ServerErrorException::class.java) {
            // No user was added under '404', so the server answers with an error, which must
            // arrive as a ServerErrorException with its status code and message.
            getResponse(module.providesDevicesApi(container).getDevicesList("404"))
        }
        assertEquals(404, error.code)
        assertEquals("No such user", error.message)
    }
}
