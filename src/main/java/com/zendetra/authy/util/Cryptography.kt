package com.zendetra.authy.util

interface Cryptography {
    /**
     * The Base64 public key derived from the password and salt, or null when it can't be made.
     */
    fun generatePublicKey(password: String, salt: String, iterations: Int): String?

    fun generateRandomSalt(): String
}
