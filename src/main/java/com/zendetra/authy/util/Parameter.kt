package com.zendetra.authy.util

/**
 * One query parameter as written in the uri.
 */
data class Parameter(val key: String, val value: String)
