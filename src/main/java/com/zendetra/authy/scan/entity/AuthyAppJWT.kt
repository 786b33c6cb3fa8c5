/*
 * Holds one token string, with data-class equality and copy.
 */
package com.zendetra.authy.scan.entity

data class AuthyAppJWT(val token: String)
