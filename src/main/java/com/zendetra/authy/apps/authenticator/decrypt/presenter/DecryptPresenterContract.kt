/*
 * Asks the presenter to decrypt the apps with the given password.
 */
package com.zendetra.authy.apps.authenticator.decrypt.presenter

interface DecryptPresenterContract {
    fun decryptApps(password: String)
}
