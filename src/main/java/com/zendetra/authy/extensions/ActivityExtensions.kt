/*
 * Marks the activity window secure, so screenshots and screen recordings cannot capture it.
 */
package com.zendetra.authy.extensions

import android.app.Activity
import android.view.WindowManager

fun Activity.disableScreenCapture() {
    window.setFlags(
        WindowManager.LayoutParams.FLAG_SECURE,
        WindowManager.LayoutParams.FLAG_SECURE
    )
}
