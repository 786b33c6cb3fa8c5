/*
 * Image reference whose url and path fields are transient, so serialization keeps only eTag.
 */
package com.zendetra.authy.apps.config.entity

data class Image constructor(
    @Transient
    val url: String?,
    @Transient
    var path: String?,
    var eTag: String?
)
