package com.zendetra.authy.apps.config.entity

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
    /**
     * Parsed colors are nullable, mutable companions of the string colors, so implementations can
     * set them after construction.
     */
    var tokenColorInt: Int?
    var backgroundColorInt: Int?
    var labelsColorInt: Int?
    var timerColorInt: Int?
}
