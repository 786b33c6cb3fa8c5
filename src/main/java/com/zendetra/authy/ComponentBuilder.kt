/*
 * Creates feature components by adding a freshly built feature module to the shared app component
 * with the plus operator. The module type passed in decides which component type comes back. Every
 * module except LockModule is built with the caller's Context.
 */
package com.zendetra.authy

import android.content.Context

import com.zendetra.authy.apps.authenticator.add.di.AddAuthenticatorComponent
import com.zendetra.authy.apps.authenticator.add.di.AddAuthenticatorModule
import com.zendetra.authy.apps.authenticator.decrypt.di.DecryptComponent
import com.zendetra.authy.apps.authenticator.decrypt.di.DecryptModule
import com.zendetra.authy.di.modules.DiComponent
import com.zendetra.authy.lock.di.LockComponent
import com.zendetra.authy.lock.di.LockModule
import com.zendetra.authy.scan.di.ScanComponent
import com.zendetra.authy.scan.di.ScanModule
import com.zendetra.authy.transactionalOtp.scan.di.ScanTransactionPayloadComponent
import com.zendetra.authy.transactionalOtp.scan.di.ScanTransactionPayloadModule
import com.zendetra.authy.transactionalOtp.show.di.ShowTransactionalOtpComponent
import com.zendetra.authy.transactionalOtp.show.di.ShowTransactionalOtpModule

/**
 * Builds feature components from the app-wide DiComponent. The methods are open so a subclass can
 * return other components. lockComponent is final and needs no Context.
 */
open class ComponentBuilder(private val appComponent: DiComponent) {

    open fun scanTransactionPayloadComponent(context: Context): ScanTransactionPayloadComponent {
        // The + operator is called on appComponent with the module, and the declared return type
        // fixes which component the result must be.
        return appComponent + ScanTransactionPayloadModule(context)
    }

    open fun scanComponent(context: Context): ScanComponent {
        return appComponent + ScanModule(context)
    }

    /**
     * LockModule is built with no arguments, so this call needs nothing from the caller.
     */
    fun lockComponent(): LockComponent {
        return appComponent + LockModule()
    }

    open fun addAuthenticatorComponent(context: Context): AddAuthenticatorComponent {
        return appComponent + AddAuthenticatorModule(context)
    }

    open fun decryptComponent(context: Context): DecryptComponent {
        return appComponent + DecryptModule(context)
    }

    open fun showTransactionalOtpComponent(context: Context): ShowTransactionalOtpComponent {
        return appComponent + ShowTransactionalOtpModule(context)
    }
}
