@file:JvmName("ScanActivityKt")

package com.zendetra.authy.scan.view

/**
 * Id used for request code
 */
const val SCANNER_REQUEST_CODE = 49374

const val CAMERA_PERMISSION_REQUEST_CODE = 100
