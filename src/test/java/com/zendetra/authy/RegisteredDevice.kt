/*
 * A test helper that registers a device through the server's two registration endpoints and then
 * stores the result as the app reads it. The code printed during the start request is captured and
 * sent to complete. The returned id and secret_seed go into MasterApp, and the user id goes into
 * DefaultUserIdProvider.
 */
package com.zendetra.authy

import android.content.Context
import com.zendetra.authy.models.AuthyDataProvider
import com.zendetra.authy.models.DefaultUserIdProvider
import com.zendetra.authy.models.MasterApp
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/**
 * Registers this device to the user over HTTP with the PIN that the server at [url] "sends" by SMS,
 * and keeps what registration keeps; returns the device's id.
 */
fun registerDeviceOverHttp(context: Context, url: String, userId: Int): Int {
    // The fields are posted form-encoded and the body is parsed as JSON; use closes the response,
    // and a missing body throws.
    fun post(path: String, vararg fields: Pair<String, String>): JSONObject {
        val form = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
        OkHttpClient().newCall(Request.Builder().url(url + path).post(form).build()).execute().use {
            return JSONObject(it.body()!!.string())
        }
    }
    val out = System.out
    val printed = ByteArrayOutputStream()
    // Only the start request runs with System.out redirected, and finally restores it even when
    // the request throws.
    System.setOut(PrintStream(printed, true))
    try {
        post("/json/users/$userId/devices/registration/start", "via" to "sms", "signature" to "test")
    } finally {
        System.setOut(out)
    }
    // For example, printed text ending in "registration code is 482913" gives "482913"; when
    // nothing matches, the call throws.
    val pin = Regex("registration code is (\\d+)").find(printed.toString())!!.groupValues[1]
    val device = post("/json/users/$userId/devices/registration/complete", "uuid" to "test-device", "pin" to pin)
    MasterApp.getInstance(AuthyDataProvider.Factory().create(MasterApp.APP_DATA_NAME, device.getInt("id"), device.getString("secret_seed")))
    DefaultUserIdProvider(context).setId(userId.toString())
    return device.getInt("id")
}
