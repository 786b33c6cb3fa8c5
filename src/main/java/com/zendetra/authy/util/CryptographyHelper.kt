/*
 * Turns a password and salt into an Ed25519 public key. PBKDF2 with HMAC-SHA256 stretches them
 * into a 256-bit seed, and Ed25519 turns that seed into a key that is returned as Base64.
 * generatePBEKey uses the platform SecretKeyFactory on Android O and above and the SpongyCastle
 * generator below it. generateRandomSalt supplies salts for callers.
 */
package com.zendetra.authy.util

import android.annotation.TargetApi
import android.os.Build
import android.util.Base64

import java.security.SecureRandom

import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

import net.i2p.crypto.eddsa.spec.EdDSANamedCurveTable

import org.spongycastle.crypto.digests.SHA256Digest
import org.spongycastle.crypto.generators.PKCS5S2ParametersGenerator
import org.spongycastle.crypto.params.KeyParameter

object CryptographyHelper : Cryptography {
    private const val RANDOM_ALPHABET =
        "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
    private const val ALGORITHM = "PBKDF2WithHmacSHA256"
    private const val KEY_LENGTH_IN_BITS = 256

    override fun generatePublicKey(password: String, salt: String, iterations: Int): String? {
        return try {
            // An empty password or salt yields null, and any exception is logged and also yields
            // null, so callers only need a null check.
            if (password.isEmpty() || salt.isEmpty()) return null
            val pbe = generatePBEKey(password, salt, iterations)
            // The 32-byte public key encodes to 44 Base64 characters, and trim removes the newline
            // that DEFAULT appends.
            Base64.encodeToString(Ed25519(pbe, EdDSANamedCurveTable.ED_25519_CURVE_SPEC).publicKey, Base64.DEFAULT).trim()
        } catch (e: Exception) {
            Log.logException(e)
            null
        }
    }

    override fun generateRandomSalt(): String {
        val rnd = SecureRandom()
        return StringBuilder().apply {
            // The range 0..31 is inclusive, giving 32 characters, each picked uniformly from the
            // 62-symbol alphabet.
            for (i in 0..31) append(
                RANDOM_ALPHABET[rnd.nextInt(RANDOM_ALPHABET.length)]
            )
        }.toString()
    }

    private fun generatePBEKey(pass: String, salt: String, iterations: Int): ByteArray {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            generatePBEKeyAndroidOAndAbove(pass, salt, iterations)
        } else {
            generatePBEKeyPreAndroidO(pass, salt, iterations)
        }
    }

    private fun generatePBEKeyPreAndroidO(pass: String, salt: String, iterations: Int): ByteArray {
        val gen = PKCS5S2ParametersGenerator(SHA256Digest())
        gen.init(pass.toByteArray(), salt.toByteArray(), iterations)
        // 256 bits gives the 32-byte seed that Ed25519 takes.
        val parameters = gen.generateDerivedParameters(KEY_LENGTH_IN_BITS) as KeyParameter
        return parameters.key
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun generatePBEKeyAndroidOAndAbove(pass: String, salt: String, iterations: Int): ByteArray {
        val keySpec = PBEKeySpec(pass.toCharArray(), salt.toByteArray(), iterations, KEY_LENGTH_IN_BITS)
        return SecretKeyFactory.getInstance(ALGORITHM).generateSecret(keySpec).encoded
    }
}
