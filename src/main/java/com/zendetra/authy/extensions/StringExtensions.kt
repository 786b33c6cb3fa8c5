/*
 * Capitalizes the first character of each word, splitting on single spaces.
 */
package com.zendetra.authy.extensions

fun String.capitalizeWords(): String {
    return split(" ").joinToString(" ") { it.capitalize() }
}
