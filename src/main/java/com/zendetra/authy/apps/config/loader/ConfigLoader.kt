/*
 * Declares a contract for fetching configs and bitmaps by token or logo string, with results
 * passed to callbacks that may receive null. Also declares an extension that narrows a Token to an
 * AuthenticatorToken only when its isNewLogo flag is set.
 */
package com.zendetra.authy.apps.config.loader

import android.graphics.Bitmap
import android.widget.ImageView

import com.zendetra.authy.apps.config.entity.AssetType
import com.zendetra.authy.apps.config.entity.Config
import com.zendetra.authy.models.tokens.Token
import com.zendetra.authy.models.AuthenticatorToken

internal const val asyncCacheCapacity: Int = 30

/**
 * Any other token, including an AuthenticatorToken whose isNewLogo is false, yields null.
 */
fun Token.toAuthenticatorApp(): AuthenticatorToken? = when {
    this is AuthenticatorToken && this.isNewLogo -> this
    else -> null
}

interface ConfigLoader {
    fun loadConfig(token: Token, loadedConfig: (config: Config?) -> Unit)
    fun loadConfig(logo: String, loadedConfig: (config: Config?) -> Unit)
    fun loadImage(token: Token, assetType: AssetType, loadedImage: (image: Bitmap?) -> Unit)
    fun loadImage(imageView: ImageView, token: Token, assetType: AssetType)
    fun updateConfigCache(logo: String, config: Config?)
    fun getGenericImage(logo: String, assetType: AssetType): Bitmap?
    fun isGenericLogo(logo: String?): Boolean
}
