/*
 * Decryption interactor contract; results come back through Output, whose decryptedApps count
 * defaults to null.
 */
package com.zendetra.authy.apps.authenticator.decrypt.interactor

interface DecryptInteractorContract {
    fun decryptApps(password: String)
    var output: Output?

    interface Output {
        fun decryptedApps(count: Int? = null)
        fun wrongPassword()
        fun invalidPassword()
    }
}
