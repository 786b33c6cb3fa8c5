/*
 * Wraps ScanHelper. scan starts a scan under the caller's request code, and getScannedQrData reads
 * the scanned code back from the result Intent.
 */
package com.zendetra.authy.util

import android.app.Activity
import android.content.Intent
import com.zendetra.scanner.main.ScanHelper

class QRScanner {

    fun scan(activity: Activity, requestCode: Int) {
        ScanHelper.scan(activity, requestCode)
    }

    fun getScannedQrData(result: Intent?): String? {
        return ScanHelper.getScannedCode(result)
    }
}
