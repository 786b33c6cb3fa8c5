@file:JvmName("ScanActivityKt")

package com.zendetra.authy.scan.view

import com.google.zxing.integration.android.IntentIntegrator

/**
 * Id used for request code
 */
const val SCANNER_REQUEST_CODE = IntentIntegrator.REQUEST_CODE

const val CAMERA_PERMISSION_REQUEST_CODE = 100
