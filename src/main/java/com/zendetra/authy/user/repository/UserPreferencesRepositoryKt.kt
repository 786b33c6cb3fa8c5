@file:JvmName("UserPreferencesRepositoryKt")

package com.zendetra.authy.user.repository

const val KEY_VIEW_TYPE = "view_type"
const val DARK_MODE = "dark_mode"
/**
 * Stored key names; changing any string orphans values already saved under the old key.
 */
const val SECURITY_TEST_NUMBER = "stn"
const val ENCRYPTED_VALUE = "env"
