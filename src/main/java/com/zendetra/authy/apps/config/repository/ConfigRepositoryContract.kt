/*
 * Normalizes logo names by lowercasing and trimming surrounding whitespace, so " GitHub " becomes
 * "github". It also declares repository operations for generic configs and suspendable lookups of
 * configs by logo or issuer name.
 */
package com.zendetra.authy.apps.config.repository

import com.zendetra.authy.apps.config.entity.AppConfig
import com.zendetra.authy.apps.config.entity.Config
import com.zendetra.authy.apps.config.entity.GenericConfig

fun String.getLogoName(): String {
    return lowercase().trim()
}

interface ConfigRepositoryContract {
    fun getGenericConfigs(): List<GenericConfig>
    suspend fun getConfig(logo: String): Config?
    suspend fun searchConfig(logo: String): AppConfig?
    suspend fun searchIssuerAndConfig(originalName: String): AppConfig?
    suspend fun saveConfigFromCache(logo: String)
}
