/*
 * Callbacks the presenter uses to report decryption outcomes to the screen.
 */
package com.zendetra.authy.apps.authenticator.decrypt.view

import com.zendetra.authy.base.view.BaseView

interface DecryptViewContract : BaseView {

    fun wrongPassword()
    fun invalidPassword()
    fun decryptedApps(count: Int)
    fun decryptedAllApps()

}
