/*
 * Defines six fixed generic logo themes and exposes them in a fixed order through getGenericLogos.
 * Each theme is a GenericConfig built from positional arguments: the same key string twice, eight
 * hex color strings, three drawable resources and a color resource. A platform string constant is
 * defined alongside them.
 */
package com.zendetra.authy.apps.config

import com.zendetra.authy.R
import com.zendetra.authy.apps.config.entity.GenericConfig

const val platform = "android"

/**
 * Arguments are positional and the colors are plain strings, so their order must match
 * GenericConfig's constructor; swapping two hex values compiles fine but swaps those colors on
 * screen.
 */
val authenticator_blue = GenericConfig(
    "authenticator_blue",
    "authenticator_blue",
    "#005e8f",
    "#068fcf",
    "#ffffff",
    "#068fcf",
    "#ffffff",
    "#005e8f",
    "#F9F9F9",
    "#005e8f",
    R.drawable.authenticator_blue,
    R.drawable.authenticator_blue_menu,
    R.drawable.authenticator_blue_menu_v2,
    R.color.blue_logo,
)
val authenticator_black = GenericConfig(
    "authenticator_black",
    "authenticator_black",
    "#000000",
    "#4f4f4f",
    "#ffffff",
    "#4f4f4f",
    "#ffffff",
    "#000000",
    "#F9F9F9",
    "#000000",
    R.drawable.authenticator_black,
    R.drawable.authenticator_black_menu,
    R.drawable.authenticator_black_menu_v2,
    R.color.black_logo,
)

val authenticator_green = GenericConfig(
    "authenticator_green",
    "authenticator_green",
    "#1e780f",
    "#43b52f",
    "#ffffff",
    "#1e780f",
    "#ffffff",
    "#1e780f",
    "#F9F9F9",
    "#1e780f",
    R.drawable.authenticator_green,
    R.drawable.authenticator_green_menu,
    R.drawable.authenticator_green_menu_v2,
    R.color.green_logo
)

val authenticator_orange = GenericConfig(
    "authenticator_orange",
    "authenticator_orange",
    "#d37e0f",
    "#ffa837",
    "#ffffff",
    "#ffa837",
    "#ffffff",
    "#d37e0f",
    "#F9F9F9",
    "#d37e0f",
    R.drawable.authenticator_orange,
    R.drawable.authenticator_orange_menu,
    R.drawable.authenticator_orange_menu_v2,
    R.color.orange_logo
)

val authenticator_purple = GenericConfig(
    "authenticator_purple",
    "authenticator_purple",
    "#470075",
    "#8b20cf",
    "#ffffff",
    "#8b20cf",
    "#ffffff",
    "#470075",
    "#F9F9F9",
    "#470075",
    R.drawable.authenticator_purple,
    R.drawable.authenticator_purple_menu,
    R.drawable.authenticator_purple_menu_v2,
    R.color.purple_logo
)

val authenticator_red = GenericConfig(
    "authenticator_red",
    "authenticator_red",
    "#a40000",
    "#f32424",
    "#ffffff",
    "#f32424",
    "#ffffff",
    "#a40000",
    "#F9F9F9",
    "#a40000",
    R.drawable.authenticator_red,
    R.drawable.authenticator_red_menu,
    R.drawable.authenticator_red_menu_v2,
    R.color.red_logo
)

/**
 * This list decides both which themes getGenericLogos returns and their order, so a new theme must
 * be appended here as well as declared above, or it is never returned.
 */
private val genericLogos =
    listOf(
        authenticator_blue,
        authenticator_black,
        authenticator_green,
        authenticator_orange,
        authenticator_purple,
        authenticator_red,
    )

/**
 * Returns the same read-only list instance on each call, with blue first and red last.
 */
fun getGenericLogos(): List<GenericConfig> = genericLogos
