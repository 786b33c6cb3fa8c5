/*
 * Navigation from the decrypt screen: back, to scanning, or to editing a token.
 */
package com.zendetra.authy.apps.authenticator.decrypt.router

import android.net.Uri

interface DecryptRouterContract {
    fun goBack()
    fun goToScan(data: Uri?)
    fun goToEditApp(tokenLocalId: String)
    fun destroy()
}
