/*
 * Declares the Config contract for themed display settings, builds AppConfig from a
 * ConfigResponse, and turns color strings into Android color ints. The one-argument getColor maps
 * a parse failure to null. The two-argument form tries the color first, then its default.
 */
package com.zendetra.authy.apps.config.entity

import android.graphics.Color

import com.zendetra.authy.apps.config.api.response.ConfigResponse

interface Config {
    val issuer: String
    val name: String
    val timerColor: String
    val backgroundColor: String
    val labelsColor: String
    val labelsShadowColor: String
    val tokenColor: String
    val circleColor: String
    val circleBackgroundColor: String
    val copyIconColor: String
    var tokenColorInt: Int?
    var backgroundColorInt: Int?
    var labelsColorInt: Int?
    var timerColorInt: Int?
}

/**
 * Each !! throws NullPointerException when that response field is absent, so no partial config is
 * built. The images stay null and the Int colors come from AppConfig's defaults.
 */
fun getConfigFromResponse(response: ConfigResponse): AppConfig {
    return AppConfig(
        issuer = response.issuer!!,
        name = response.name!!,
        timerColor = response.timer_color!!,
        backgroundColor = response.background_color!!,
        labelsColor = response.labels_color!!,
        labelsShadowColor = response.labels_shadow_color!!,
        tokenColor = response.token_color!!,
        circleColor = response.circle_color!!,
        circleBackgroundColor = response.circle_background_color!!,
        copyIconColor = response.copy_icon_color!!,
        id = response.id!!,
        updateAfterDate = response.update_after_date!!,
        urls = response.urls!!
    )
}

internal const val defaultTokenColor = "#000000"
internal const val defaultBackgroundColor = "#FFFFFF"
internal const val defaultLabelsColor = "#B2B2B2"
internal const val defaultTimerColor = "#0088c7"

/**
 * For example, getColor("zz", defaultTimerColor) gets null for "zz" and then parses "#0088c7". The
 * result is null only when the default fails too.
 */
fun getColor(color: String, default: String): Int? {
    return try {
        getColor(color) ?: getColor(default)
    } catch (e: Exception) {
            getColor(default)
    }
}

/**
 * Color.parseColor throws for unrecognized formats, and the catch turns that into null.
 */
fun getColor(color: String): Int? {
    return try {
        Color.parseColor(color)
    } catch (e: Exception) {
        null
    }
}
