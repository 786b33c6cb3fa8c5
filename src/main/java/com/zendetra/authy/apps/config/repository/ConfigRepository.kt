/*
 * Resolves issuer configurations from bundled generic logos, local storage (permanent or cache) or
 * the remote API, and persists downloaded configs along with their images. Every stored lookup
 * goes through getConfig(logo, useCacheStorage), which checks generic logos first and then the
 * local data source, attaching image paths from the asset source. On a miss, a config is
 * downloaded and saved through saveConfig before it is returned. The public suspend entry points
 * switch to the injected background dispatcher. Cache-stored entries are later moved to permanent
 * storage by saveConfigFromCache, which then clears both caches.
 */
package com.zendetra.authy.apps.config.repository

import android.util.DisplayMetrics

import com.zendetra.authy.apps.config.datasource.AssetDataSource
import com.zendetra.authy.apps.config.datasource.ConfigApiDataSource
import com.zendetra.authy.apps.config.datasource.ConfigLocalDataSource
import com.zendetra.authy.apps.config.entity.AppConfig
import com.zendetra.authy.apps.config.entity.AssetType
import com.zendetra.authy.apps.config.entity.Config
import com.zendetra.authy.apps.config.entity.GenericConfig
import com.zendetra.authy.apps.config.entity.Image
import com.zendetra.authy.apps.config.entity.Resolution
import com.zendetra.authy.apps.config.getGenericLogos
import com.zendetra.authy.models.exceptions.NetworkErrorException
import com.zendetra.authy.util.Log
import com.zendetra.authy.util.NetworkConnectionHelper

import java.net.URL

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

class ConfigRepository @Inject constructor(private val configApiDataSource: ConfigApiDataSource,
                                           private val configLocalDataSource: ConfigLocalDataSource,
                                           private val assetDataSource: AssetDataSource,
                                           private val networkConnectionHelper: NetworkConnectionHelper,
                                           private val displayMetrics: DisplayMetrics,
                                           @param:Named("background")
                                           private val backgroundDispatcher: CoroutineDispatcher)
    : ConfigRepositoryContract {

    /**
     * Downloads by original name and returns null if the API returns nothing. If that issuer is
     * already in permanent storage, the stored copy is returned unflagged; otherwise the download
     * is saved to cache storage and marked downloaded.
     */
    override suspend fun searchIssuerAndConfig(originalName: String): AppConfig? = withContext(backgroundDispatcher) {
        val config = configApiDataSource.downloadConfig(
                resolution = getResolution(),
                originalName = originalName,
        ) ?: return@withContext null

        return@withContext (getConfig(config.issuer, false) as AppConfig?) ?: run {
            saveConfig(config, true)
            config.downloaded = true
            config
        }
    }

    /**
     * Checks permanent storage, then cache storage, and returns a stored config while neither
     * tracked asset eTag has changed. A result that isn't an AppConfig counts as not found, and
     * any miss or stale entry is downloaded again.
     */
    override suspend fun searchConfig(logo: String): AppConfig? = withContext(backgroundDispatcher) {
        val logoName = logo.getLogoName()
        val config = (getConfig(logoName, false) ?: getConfig(logoName, true)) as? AppConfig
        if(config != null) {
            if (!shouldRedownloadConfig(config)) {
                return@withContext config
            }
        }

        return@withContext downloadConfig(logoName)
    }

    /**
     * The logo and menuItemV2 checks run in parallel. A missing URL yields null, which counts as
     * unchanged, and a missing eTag is compared as an empty string. Any exception is logged and
     * returns false, so the stored config is kept; supervisorScope keeps one failing check from
     * cancelling the other before await rethrows into the catch.
     */
    private suspend fun shouldRedownloadConfig(config: AppConfig?): Boolean =
        supervisorScope {
            try {
                listOf(
                    // get logo eTag and compare
                    async {
                        val url = config?.urls?.get(AssetType.LOGO.value)?.let { URL(it) }
                            ?: return@async null
                        val eTag = config.logo?.eTag ?: ""
                        return@async configApiDataSource.hasETagChanged(url, eTag)
                    },
                    // get menuItemV2 eTag and compare
                    async {
                        val url = config?.urls?.get(AssetType.MENU_ITEM_V2.value)?.let { URL(it) }
                            ?: return@async null
                        val eTag = config.menuItemV2?.eTag ?: ""
                        return@async configApiDataSource.hasETagChanged(url, eTag)
                    }
                ).map { it.await() }.any { it == true }
            } catch (e: Exception) {
                Log.logException(e)
                false
            }
        }

    /**
     * Does not switch dispatcher itself and throws NetworkErrorException when offline. A non-null
     * result is saved to cache storage and flagged downloaded.
     */
    suspend internal fun downloadConfig(logoName: String): AppConfig? {
        return (if (networkConnectionHelper.isConnected()) {
            val config = configApiDataSource.downloadConfig(getResolution(), logoName)
            if (config != null) {
                saveConfig(config, true)
            }
            config
        } else {
            throw NetworkErrorException()
        })?.apply { this.downloaded = true }
    }

    /**
     * Looks only in permanent storage. A download is saved there directly, without a connectivity
     * check and without the downloaded flag.
     */
    override suspend fun getConfig(logo: String): Config? = withContext(backgroundDispatcher) {
        val logoName = logo.getLogoName()
        return@withContext getConfig(logoName, false) ?: configApiDataSource.downloadConfig(getResolution(), logoName)?.apply { saveConfig(this, false) }
    }

    /**
     * Migration of both the config and its assets must finish before the caches are deleted, or
     * the cached data would be lost.
     */
    override suspend fun saveConfigFromCache(logo: String) {
        withContext(backgroundDispatcher) {
            configLocalDataSource.migrateFromCache(logo)
            assetDataSource.saveAssetFromDiskCache(logo)
            removeConfigCache()
        }
    }

    override fun getGenericConfigs(): List<GenericConfig> = getGenericLogos()

    private fun removeConfigCache() {
        configLocalDataSource.deleteCache()
        assetDataSource.deleteCache()
    }

    /**
     * Returns null when urls has no entry for this asset type, even if a local image path exists.
     */
    private fun getImage(logo: String, urls: Map<String, String>, type: AssetType, eTag: String?, useCacheStorage: Boolean): Image? = run {
        val icon = assetDataSource.getImage(logo, type, useCacheStorage)
        val url = urls[type.value] ?: return@run null
        return Image(url = url, path = icon, eTag = eTag)
    }

    suspend internal fun getConfig(logo: String, useCacheStorage: Boolean): Config? {

        // A generic logo whose issuer matches takes priority and is returned without loading
        // images or colors.
        getGenericLogos().find {
            logo == it.issuer
        }?.let {
            return it
        }

        return configLocalDataSource.getConfig(logo, useCacheStorage)?.apply {
            this.urls?.let { urls ->
                assetDataSource.loadImages(logo, urls, useCacheStorage)
                this.logo = getImage(logo, urls, AssetType.LOGO, this.logo?.eTag, useCacheStorage)
                menuItem = getImage(logo, urls, AssetType.MENU_ITEM, this.menuItem?.eTag, useCacheStorage)
                menuItemV2 = getImage(logo, urls, AssetType.MENU_ITEM_V2, this.menuItemV2?.eTag, useCacheStorage)
            }

            if (!useCacheStorage) {
                loadColors()
            }
        }
    }

    /**
     * Saves the images first, then takes the eTag returned for each asset type key.
     */
    suspend internal fun saveConfig(config: AppConfig, useCacheStorage: Boolean) {
        config.urls?.let { urls ->
            val eTagMap = assetDataSource.saveImages(config.issuer, urls, useCacheStorage)
            config.logo = getImage(config.issuer, urls, AssetType.LOGO, eTagMap.get(AssetType.LOGO.value), useCacheStorage)
            config.menuItem = getImage(config.issuer, urls, AssetType.MENU_ITEM, eTagMap.get(AssetType.MENU_ITEM.value), useCacheStorage)
            config.menuItemV2 = getImage(config.issuer, urls, AssetType.MENU_ITEM_V2, eTagMap.get(AssetType.MENU_ITEM_V2.value), useCacheStorage)
        }

        if (!useCacheStorage) {
            config.loadColors()
        }
        // The config is persisted only after the images, so the stored copy carries the new eTags
        // and paths.
        configLocalDataSource.saveConfig(config, useCacheStorage)
    }

    private fun getResolution(): Resolution {
        // For example, 240 dpi (DENSITY_HIGH) maps to High, while 480 dpi or any unlisted density
        // falls to ExtraHigh; low and medium densities share Medium.
        return when (displayMetrics.densityDpi) {
             DisplayMetrics.DENSITY_LOW, DisplayMetrics.DENSITY_MEDIUM -> Resolution.fromResolutionDef(Resolution.Medium)
               DisplayMetrics.DENSITY_HIGH -> Resolution.fromResolutionDef(Resolution.High)
               DisplayMetrics.DENSITY_XHIGH -> Resolution.fromResolutionDef(Resolution.ExtraHigh)
            else -> Resolution.fromResolutionDef(Resolution.ExtraHigh)
        }
    }
}
