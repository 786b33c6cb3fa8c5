// Stand-in for the encrypted preferences of the maker's security library (not served by any
// registry).
package com.twilio.security.storage

import android.content.SharedPreferences
import android.util.Base64
import com.twilio.security.crypto.Cipher
import com.twilio.security.crypto.EncryptedData
import com.twilio.security.crypto.key.template.AESGCMNoPaddingCipherTemplate
import com.twilio.security.crypto.keyManager
import java.math.BigDecimal
import kotlin.reflect.KClass
import org.json.JSONObject

/**
 * Preferences whose values are encrypted with the AES-GCM key of [storageAlias] (made when missing).
 */
fun encryptedPreferences(storageAlias: String, sharedPreferences: SharedPreferences): EncryptedStorage =
    EncryptedStorage(keyManager().cipher(AESGCMNoPaddingCipherTemplate(storageAlias, shouldExist = false)), sharedPreferences)

/**
 * Keeps each value (Boolean, Int, Long, Float, Double or String) with its type. A number can be read
 * back as another number type when its value fits (as JSON parsing may give Int for a Long, Double
 * for a Float).
 */
class EncryptedStorage internal constructor(
    private val cipher: Cipher,
    private val preferences: SharedPreferences
) {
    fun put(key: String, value: Any) {
        require(value::class in TYPES) { "Unsupported type ${value::class}" }
        val json = JSONObject().put(TYPE, value::class.qualifiedName).put(VALUE, value.toString()).toString()
        val data = cipher.encrypt(json.toByteArray())
        preferences.edit().putString(key, encode(data.iv) + ":" + encode(data.encrypted)).apply()
    }

    fun get(key: String, kClass: KClass<*>): Any {
        val stored = requireNotNull(preferences.getString(key, null)) { "No value for $key" }
        val (iv, encrypted) = stored.split(":").map { Base64.decode(it, Base64.NO_WRAP) }
        val json = JSONObject(String(cipher.decrypt(EncryptedData(iv, encrypted))))
        val type = json.getString(TYPE)
        val value = json.getString(VALUE)
        check(type == kClass.qualifiedName || (type in NUMBERS && kClass.qualifiedName in NUMBERS)) {
            "$key holds a $type"
        }
        return when (kClass) {
            String::class -> value
            Boolean::class -> value.toBooleanStrict()
            Int::class -> BigDecimal(value).intValueExact()
            Long::class -> BigDecimal(value).longValueExact()
            Float::class -> value.toFloat()
            Double::class -> value.toDouble()
            else -> throw IllegalArgumentException("Unsupported type $kClass")
        }
    }

    inline fun <reified T : Any> get(key: String): T = get(key, T::class) as T

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    fun clear() {
        preferences.edit().clear().apply()
    }

    private fun encode(bytes: ByteArray) = Base64.encodeToString(bytes, Base64.NO_WRAP)

    private companion object {
        const val TYPE = "type"
        const val VALUE = "value"
        val TYPES = setOf(Boolean::class, Int::class, Long::class, Float::class, Double::class, String::class)
        val NUMBERS = setOf("kotlin.Int", "kotlin.Long", "kotlin.Float", "kotlin.Double")
    }
}
