/*
 * Keeps app configs as JSON strings in one of two SharedPreferences stores, a persistent one and a
 * cache, picked on each call by useCacheStorage. Writes are keyed by the issuer passed through
 * getLogoName, but reads use the key as given, so callers must pass the already converted name.
 * migrateFromCache links the two stores by copying a cached entry into the persistent one.
 */
package com.zendetra.authy.apps.config.datasource

import android.content.SharedPreferences
import com.zendetra.authy.apps.config.entity.AppConfig
import com.zendetra.authy.apps.config.entity.Config
import com.zendetra.authy.apps.config.repository.getLogoName
import com.zendetra.authy.util.Log
import com.google.gson.Gson

class ConfigLocalDataSource(
        private val preferences: SharedPreferences,
        private val cachePreferences: SharedPreferences,
        private val gson: Gson) {

    private fun getPreferences(useCacheStorage: Boolean): SharedPreferences {
        return if (useCacheStorage) cachePreferences else preferences
    }

    /**
     * Checking contains first means a missing key returns null without any parsing.
     */
    fun getConfig(logo: String, useCacheStorage: Boolean): AppConfig? {
        return if (hasConfig(logo, useCacheStorage)) loadFromPreferences(logo, useCacheStorage) else null
    }

    fun deleteCache() {
        // Only the cache store is cleared; the persistent store keeps its entries.
        cachePreferences.edit().clear().apply()
    }

    fun migrateFromCache(logo: String) {
        val cachedConfig = getConfig(logo = logo.getLogoName(), useCacheStorage = true)
        // The cached entry stays in the cache, and a missing or unparsable entry copies nothing.
        if (cachedConfig != null) {
            saveConfig(cachedConfig, useCacheStorage = false)
        }
    }

    fun saveConfig(config: Config, useCacheStorage: Boolean) {
        getPreferences(useCacheStorage)
            .edit()
            .putString(config.issuer.getLogoName(), getJsonFromConfig(config))
            .apply()
    }

    private fun hasConfig(logo: String, useCacheStorage: Boolean): Boolean {
        return getPreferences(useCacheStorage).contains(logo)
    }

    private fun getJsonFromConfig(config: Config): String {
        return gson.toJson(config)
    }

    private fun loadFromPreferences(logo: String, useCacheStorage: Boolean): AppConfig? {
        return try {
            gson.fromJson(getPreferences(useCacheStorage).getString(logo, null), AppConfig::class.java)
        } catch (exception: Exception) {
            Log.logException(exception)
            null
        }
    }

}
