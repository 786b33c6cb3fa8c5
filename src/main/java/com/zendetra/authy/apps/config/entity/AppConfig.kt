/*
 * Holds one app's display configuration: raw color strings, id, refresh time, asset URLs and
 * fetched images. Its four Int color fields default to values parsed from the matching strings by
 * getColor, with fixed hex fallbacks, and loadColors reruns that parsing to rebuild them from the
 * strings.
 */
package com.zendetra.authy.apps.config.entity

import com.zendetra.authy.models.AssetData

data class AppConfig(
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
    val id: String,
    val updateAfterDate: Long,
    val urls: Map<String, String>? = null,
    var logo: Image? = null,
    var menuItem: Image? = null,
    var menuItemV2: Image? = null,
    @Transient var downloaded: Boolean = false,
    override var tokenColorInt: Int? = getColor(tokenColor, defaultTokenColor),
    override var backgroundColorInt: Int? = getColor(backgroundColor, defaultBackgroundColor),
    override var labelsColorInt: Int? = getColor(labelsColor, defaultLabelsColor),
    override var timerColorInt: Int? = getColor(timerColor, defaultTimerColor),
) : Config {

    /**
     * Builds a config from asset data: tokenLabel fills both issuer and name, id is empty and
     * updateAfterDate is 0.
     */
    constructor(assetData: AssetData) : this(assetData.tokenLabel, assetData.tokenLabel, assetData.timerColor, assetData.backgroundColor, assetData.labelsColor, assetData.labelShadowColor, assetData.tokenColor, assetData.circleColor, assetData.circleBackground, assetData.timerColor, "", 0)

    /**
     * A string that fails to parse, such as "not-a-color" for tokenColor, yields the default
     * "#000000".
     */
    fun loadColors() {
        tokenColorInt = getColor(tokenColor, defaultTokenColor)
        backgroundColorInt = getColor(backgroundColor, defaultBackgroundColor)
        labelsColorInt = getColor(labelsColor, defaultLabelsColor)
        timerColorInt = getColor(timerColor, defaultTimerColor)
    }
}
