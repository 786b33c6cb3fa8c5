/*
 * Keeps logo bitmaps in memory, keyed by the logo string joined with the asset type's value, so
 * one logo can hold a separate bitmap per asset type.
 */
package com.zendetra.authy.apps.config.loader.cache

import android.graphics.Bitmap
import android.util.LruCache

import com.zendetra.authy.apps.config.entity.AssetType

import javax.inject.Inject

class LogoCache @Inject constructor() {
    private val memoryCache: LruCache<String, Bitmap>

    init {
        val maxMemory = (Runtime.getRuntime().maxMemory() / 1024).toInt()
        // The budget and sizeOf are both in kilobytes so they compare directly; for example, a
        // 262144 KB heap gives a cache of 32768 KB.
        val cacheSize = maxMemory / 8
        memoryCache = object : LruCache<String, Bitmap>(cacheSize) {
            override fun sizeOf(key: String, bitmap: Bitmap): Int {
                return bitmap.byteCount / 1024
            }
        }
    }

    fun getBitmap(logo: String, assetType: AssetType): Bitmap? {
        return memoryCache.get(getImageKey(logo, assetType))
    }

    fun putBitmap(logo: String, assetType: AssetType, downloadedBitmap: Bitmap) {
        memoryCache.put(getImageKey(logo, assetType), downloadedBitmap)
    }

    private fun getImageKey(logo: String, assetType: AssetType): String {
        return logo + assetType.value
    }
}
