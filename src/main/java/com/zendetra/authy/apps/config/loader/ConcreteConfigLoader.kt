/*
 * Turns tokens or logo names into logo bitmaps and app configs and hands each result to a
 * callback. Tokens that map to an authenticator app are looked up by logo name in a coroutine
 * launched on mainDispatcher. Other tokens use their own assetData right away. A named lookup
 * checks the persistent logoCache or configCache first, then an LruCache of in-flight Deferreds,
 * so concurrent requests for one key share a single repository fetch, and only then the
 * repository. Missing results fall back to the authenticator_blue resources. Before delivery,
 * bitmaps pass through validateNightMode.
 */
package com.zendetra.authy.apps.config.loader

import android.app.UiModeManager.MODE_NIGHT_YES
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.LruCache
import android.widget.ImageView
import com.zendetra.authy.R
import com.zendetra.authy.apps.config.authenticator_blue
import com.zendetra.authy.apps.config.entity.AppConfig
import com.zendetra.authy.apps.config.entity.AssetType
import com.zendetra.authy.apps.config.entity.AssetType.LOGO
import com.zendetra.authy.apps.config.entity.AssetType.LOGO_ALT
import com.zendetra.authy.apps.config.entity.AssetType.MENU_ITEM
import com.zendetra.authy.apps.config.entity.AssetType.MENU_ITEM_V2
import com.zendetra.authy.apps.config.entity.Config
import com.zendetra.authy.apps.config.entity.GenericConfig
import com.zendetra.authy.apps.config.loader.cache.ConfigCache
import com.zendetra.authy.apps.config.loader.cache.LogoCache
import com.zendetra.authy.apps.config.repository.ConfigRepositoryContract
import com.zendetra.authy.apps.config.repository.getLogoName
import com.zendetra.authy.extensions.getDefaultDecodeOptions
import com.zendetra.authy.extensions.launch
import com.zendetra.authy.models.tokens.Token
import com.zendetra.authy.ui.invert
import com.zendetra.authy.ui.isDark
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * oldLogosConfigCache is kept apart from configCache, so configs built from a token's assetsGroup
 * never mix with configs fetched by logo name.
 */
class ConcreteConfigLoader @Inject constructor(
    private val configRepository: ConfigRepositoryContract,
    private val logoCache: LogoCache,
    private val configCache: ConfigCache,
    private val oldLogosConfigCache: ConfigCache,
    @Named("main") private val mainDispatcher: CoroutineDispatcher,
    private val userPreferences: UserPreferencesRepositoryContract,
    private val context: Context
) : ConfigLoader {

    // Caché performed by Deferred so concurrency don't retry logo with same name more than once
    private val asyncAssetCache = LruCache<String, Deferred<Bitmap?>>(asyncCacheCapacity)
    /**
     * Works like asyncAssetCache for configs, keyed by logo name alone.
     */
    private val asyncConfigCache = LruCache<String, Deferred<Config?>>(asyncCacheCapacity)

    override fun loadImage(imageView: ImageView, token: Token, assetType: AssetType) {
        // The tag is set before loading so the callback can tell if the view now shows another
        // token. Named logos arrive later on the dispatcher, while assetData images arrive before
        // this call returns.
        imageView.tag = token.localId
        loadImage(token, assetType) { bitmap ->
            // Skip if the view was recycled for another token meanwhile
            if (imageView.tag == token.localId) {
                imageView.setImageBitmap(bitmap)
            }
        }
    }

    /**
     * When the token maps to no authenticator app, the callback runs synchronously with an image
     * decoded from the token's assetData.
     */
    override fun loadImage(token: Token, assetType: AssetType, loadedImage: (Bitmap?) -> Unit) {
        val authenticatorApp = token.toAuthenticatorApp()
        if (authenticatorApp != null) {
            mainDispatcher.launch {
                val logoName = authenticatorApp.logo.getLogoName()
                loadedImage(validateNightMode(loadImage(logoName, assetType)))
            }
        } else {
            val assetData = token.assetData
            // When assetData is null or the chosen getter returns null, the bundled
            // authenticator_blue drawable is decoded instead.
            loadedImage(
                validateNightMode(
                    when (assetType) {
                        // LOGO_ALT shares the V2 menu image with MENU_ITEM_V2.
                        MENU_ITEM_V2, LOGO_ALT ->
                            assetData?.getMenuImageV2(context)
                        LOGO ->
                            assetData?.getLogoImage(context)
                        MENU_ITEM ->
                            assetData?.getMenuImage(context)
                    } ?: BitmapFactory.decodeResource(
                        context.resources,
                        R.drawable.authenticator_blue,
                        context.getDefaultDecodeOptions()
                    )
                )
            )
        }
    }

    /**
     * Inverts only when the dark mode preference equals MODE_NIGHT_YES and isDark holds for the
     * bitmap; otherwise the same bitmap is returned.
     */
    private fun validateNightMode(bitmap: Bitmap): Bitmap =
        if (userPreferences.getDarkMode() == MODE_NIGHT_YES && bitmap.isDark()){
            bitmap.invert()
        } else {
            bitmap
        }

    /**
     * Tokens with no authenticator app are resolved synchronously: an assetsGroup yields an
     * AppConfig, and a missing assetData or group yields authenticator_blue.
     */
    override fun loadConfig(token: Token, loadedConfig: (Config?) -> Unit) {
        val authenticatorApp = token.toAuthenticatorApp()
        if (authenticatorApp != null) {
            loadConfig(authenticatorApp.logo, loadedConfig)
        } else {
            loadedConfig(
                token.assetData?.let { assetData ->
                    val oldName = assetData.assetsGroup
                    if (oldName != null) {
                        // The first AppConfig built for a group name is reused for every later
                        // token with that name, even if its assetData differs.
                        oldLogosConfigCache.getConfig(oldName) ?: run {
                            AppConfig(assetData).also {
                                oldLogosConfigCache.putConfig(oldName, it)
                            }
                        }
                    } else {
                        authenticator_blue
                    }
                } ?: authenticator_blue
            )
        }
    }

    /**
     * Lookups and caches are keyed by the result of getLogoName, not the raw logo string.
     */
    override fun loadConfig(logo: String, loadedConfig: (Config?) -> Unit) {
        mainDispatcher.launch {
            val logoName = logo.getLogoName()
            loadedConfig(loadConfig(logoName))
        }
    }

    /**
     * Scans the repository's generic configs on every call; a null logo matches only a config
     * whose issuer is null.
     */
    private fun getGenericConfig(logo: String?): GenericConfig? =
        configRepository.getGenericConfigs().find { it.issuer == logo }

    override fun isGenericLogo(logo: String?): Boolean =
        getGenericConfig(logo) != null


    /**
     * Returns null when no generic config has this issuer.
     */
    override fun getGenericImage(logo: String, assetType: AssetType): Bitmap? =
        getGenericConfig(logo)?.let {
            BitmapFactory.decodeResource(
                context.resources,
                getImageForType(it, assetType),
                context.getDefaultDecodeOptions()
            )
        }

    /**
     * Fallback by type: MENU_ITEM_V2 gives authenticator_blue_menu_v2, MENU_ITEM gives
     * authenticator_blue_menu, and LOGO or LOGO_ALT give authenticator_blue.
     */
    private suspend fun loadImage(logo: String, assetType: AssetType): Bitmap =
        getImage(logo, assetType) ?: run {
            BitmapFactory.decodeResource(
                context.resources, when (assetType) {
                    MENU_ITEM_V2 -> R.drawable.authenticator_blue_menu_v2
                    MENU_ITEM -> R.drawable.authenticator_blue_menu
                    else -> R.drawable.authenticator_blue
                }, context.getDefaultDecodeOptions()
            )
        }

    /**
     * The key joins logo with assetType.value, so each asset type of one logo is fetched
     * separately. If two callers ask for the same key, the second finds the first one's Deferred
     * and awaits it, so the repository is queried once.
     */
    private suspend fun getImage(logo: String, assetType: AssetType): Bitmap? =
        logoCache.getBitmap(logo, assetType) ?: coroutineScope {
            val key = logo + assetType.value
            (asyncAssetCache.get(key) ?: async {
                val config = configRepository.getConfig(logo)
                // AppConfig holds file paths decoded from disk, GenericConfig holds resource ids,
                // and any other config yields null.
                when (config) {
                    is AppConfig -> BitmapFactory.decodeFile(
                        getImageForType(config, assetType),
                        context.getDefaultDecodeOptions()
                    )
                    is GenericConfig -> BitmapFactory.decodeResource(
                        context.resources,
                        getImageForType(config, assetType),
                        context.getDefaultDecodeOptions()
                    )
                    else -> null
                }
            }.also {
                // Stored before awaiting so callers arriving during the fetch share this Deferred.
                asyncAssetCache.put(key, it)
            }).await().also {
                // Removed after completion, so a null result is retried on the next call; non-null
                // bitmaps persist in logoCache.
                asyncAssetCache.remove(key)
            }?.also {
                logoCache.putBitmap(logo, assetType, it)
            }
        }

    private fun getImageForType(config: AppConfig, assetType: AssetType): String? =
        when (assetType) {
            LOGO -> config.logo?.path
            MENU_ITEM -> config.menuItem?.path
            // LOGO_ALT reads the menuItemV2 path, the same as MENU_ITEM_V2.
            LOGO_ALT -> config.menuItemV2?.path
            MENU_ITEM_V2 -> config.menuItemV2?.path
        }

    /**
     * LOGO and LOGO_ALT both resolve to the logo resource.
     */
    private fun getImageForType(config: GenericConfig, assetType: AssetType): Int =
        when (assetType) {
            MENU_ITEM -> config.menuItem
            MENU_ITEM_V2 -> config.menuItemV2
            else -> config.logo
        }

    /**
     * Never returns null: a failed lookup yields authenticator_blue.
     */
    private suspend fun loadConfig(logo: String): Config =
        getConfig(logo) ?: authenticator_blue

    /**
     * Follows the same in-flight sharing as getImage; non-null results are written through
     * updateConfigCache.
     */
    private suspend fun getConfig(logo: String): Config? =
        configCache.getConfig(logo) ?: coroutineScope {
            (asyncConfigCache.get(logo) ?: async {
                configRepository.getConfig(logo)
            }.also {
                asyncConfigCache.put(logo, it)
            }).await().also {
                asyncConfigCache.remove(logo)
            }?.also {
                updateConfigCache(logo, it)
            }
        }

    /**
     * A null config is ignored, so any earlier cached entry for the logo stays in place.
     */
    override fun updateConfigCache(logo: String, config: Config?) {
        config?.also {
            configCache.putConfig(logo, it)
        }
    }
}
