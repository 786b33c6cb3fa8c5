@file:JvmName("UserModuleKt")

package com.zendetra.authy.user.di

/**
 * Must match the file name UserModule opens, or stored values are not found.
 */
private const val TOKENS_PREFERENCES_NAME = "com.zendetra.authy.activities.TokensActivity"
