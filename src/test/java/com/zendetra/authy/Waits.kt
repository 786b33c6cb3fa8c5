package com.zendetra.authy

import android.app.Application
import android.content.Intent
import android.os.Looper
import com.zendetra.authy.services.TokensSyncService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [value] gives one, while the server answers on its threads. */
fun <T> await(value: () -> T?): T {
    val deadline = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}

/** The next service of that class that the app started, skipping others. */
fun Application.startedService(service: Class<*>): Intent {
    while (true) {
        val intent = shadowOf(this).nextStartedService ?: throw AssertionError("${service.simpleName} was not started")
        if (intent.component?.className == service.name) return intent
    }
}

/** Syncs the app tokens with the server, as the service that the app starts for it does. */
fun Application.syncTokens() {
    TokensSyncService.startService(this)
    startedService(TokensSyncService::class.java).let { Robolectric.buildService(TokensSyncService::class.java, it).create().get().run(it) }
}
