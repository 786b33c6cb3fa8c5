/*
 * Holds a configuration record: identity fields, eight color strings, a string-to-string URL map,
 * and two Long timing values.
 */
package com.zendetra.authy.apps.config.api.response

/**
 * No property has a default, so constructor calls must pass all fifteen values, null included; the
 * generated equals compares every one.
 */
data class ConfigResponse(
    val id: String?,
    val issuer: String?,
    val name: String?,
    val domain: String?,
    val timer_color: String?,
    val background_color: String?,
    val labels_color: String?,
    val labels_shadow_color: String?,
    val token_color: String?,
    val circle_color: String?,
    val circle_background_color: String?,
    val copy_icon_color: String?,
    val urls: Map<String, String>?,
    val update_after_date: Long?,
    val retry_after: Long?
)
