/*
 * Builds its bindings from the one Context given to the constructor. That Context yields the
 * NotificationManager and the FingerprintManagerCompat, and the FingerprintManagerCompat binding
 * is in turn wrapped into a FingerprintHelper. Every method is open, so a subclass can replace any
 * binding.
 */
package com.zendetra.authy.di.modules

import android.app.NotificationManager
import android.content.Context
import android.util.DisplayMetrics
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import com.zendetra.authy.models.fingerprint.FingerprintHelper
import dagger.Module
import dagger.Provides

/**
 * The application's context and the system services taken from it. The only module the component
 * cannot build by itself.
 */
@Module
open class AndroidModule(private val context: Context) {

    @Provides
    open fun providesContext(): Context = context

    /**
     * The as cast targets a non-null type, so a null from getSystemService throws instead of
     * producing a null manager.
     */
    @Provides
    open fun providesNotificationManager(context: Context): NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Provides
    open fun provideFingerprintManager(context: Context): FingerprintManagerCompat = FingerprintManagerCompat.from(context)

    @Provides
    open fun providesFingerprintHelper(fingerprintManager: FingerprintManagerCompat): FingerprintHelper =
        FingerprintHelper(fingerprintManager)

    /**
     * Reads the constructor's context directly rather than an injected Context, and returns that
     * context's current display metrics on each call.
     */
    @Provides
    open fun providesDisplayMetrics(): DisplayMetrics = context.resources.displayMetrics
}
