/*
 * Steps after decryption: nothing, scan an app from an optional Uri, or edit one by token id.
 */
package com.zendetra.authy.apps.authenticator.decrypt.entity

import android.net.Uri

sealed class NextStepAfterDecrypt {

    object None : NextStepAfterDecrypt()

    data class ScanApp(val data: Uri?) : NextStepAfterDecrypt()

    data class EditApp(val tokenLocalId: String) : NextStepAfterDecrypt()
}
