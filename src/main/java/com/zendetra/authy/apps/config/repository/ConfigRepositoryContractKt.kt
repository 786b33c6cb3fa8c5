@file:JvmName("ConfigRepositoryContractKt")

package com.zendetra.authy.apps.config.repository

/**
 * Normalizes a logo key. For example, "  GitHub " becomes "github".
 */
fun String.getLogoName(): String {
    return lowercase().trim()
}
