// Stand-in for the key templates of the maker's security library (not served by any registry).
package com.twilio.security.crypto.key.template

/**
 * An EC P-256 key pair that signs with SHA256withECDSA. [shouldExist]: the key must already exist;
 * else it is made when missing.
 */
data class ECP256SignerTemplate(val keyAlias: String, val shouldExist: Boolean)

/**
 * A 256-bit AES key that encrypts with AES/GCM/NoPadding. [shouldExist] as for [ECP256SignerTemplate].
 */
data class AESGCMNoPaddingCipherTemplate(val keyAlias: String, val shouldExist: Boolean)
