/*
 * Holds a theme's colour strings and integer settings as a Config, with four nullable integer
 * colours defaulted from the matching strings.
 */
package com.zendetra.authy.apps.config.entity

/**
 * Those Int defaults run only at construction, so copy() with a new colour string keeps the old
 * Int unless it is passed too.
 */
data class GenericConfig(
    override val issuer: String,
    override val name: String,
    override val timerColor: String,
    override val backgroundColor: String,
    override val labelsColor: String,
    override val labelsShadowColor: String,
    override val tokenColor: String,
    override val circleColor: String,
    override val circleBackgroundColor: String,
    override val copyIconColor: String,
    var logo: Int,
    var menuItem: Int,
    var menuItemV2: Int,
    var circlePickerColor: Int,
    override var tokenColorInt: Int? = getColor(tokenColor, defaultTokenColor),
    override var backgroundColorInt: Int? = getColor(backgroundColor, defaultBackgroundColor),
    override var labelsColorInt: Int? = getColor(labelsColor, defaultLabelsColor),
    override var timerColorInt: Int? = getColor(timerColor, defaultTimerColor)
) : Config
