/*
 * Holds configs in memory keyed by logo string, capped at 50 entries with the least recently used
 * evicted first; a miss returns null.
 */
package com.zendetra.authy.apps.config.loader.cache

import android.util.LruCache

import com.zendetra.authy.apps.config.entity.Config

import javax.inject.Inject

class ConfigCache @Inject constructor() {
    private val memoryCache = LruCache<String, Config>(50)

    fun getConfig(logo: String): Config? {
        return memoryCache[logo]
    }

    fun putConfig(logo: String, config: Config) {
        memoryCache.put(logo, config)
    }
}
