/*
 * Runs a background check of keystore-backed ECDSA signing, AES-GCM encryption and encrypted
 * preferences, and reports the three results in one analytics event. Runs happen only on API 23
 * and above, and at most once per 30 seconds in a process. A persisted counter cycles from 0 to
 * 10. At 0 the keys and stored test data are recreated; from 1 to 10 the existing ones are
 * expected to load, so across a cycle both creation and later retrieval are exercised. Each check
 * catches its own exceptions and returns false instead of throwing.
 */
package com.zendetra.authy.verify

import android.content.Context
import android.os.Build
import android.util.Base64
import com.zendetra.authy.extensions.launch
import com.zendetra.authy.models.analytics.AnalyticsController
import com.zendetra.authy.models.analytics.events.EventFactory
import com.zendetra.authy.models.analytics.events.EventType
import com.zendetra.authy.models.analytics.events.SecurityTestEvent
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract
import com.zendetra.authy.util.Log
import com.twilio.security.crypto.KeyException
import com.twilio.security.crypto.KeyManager
import com.twilio.security.crypto.key.template.AESGCMNoPaddingCipherTemplate
import com.twilio.security.crypto.key.template.ECP256SignerTemplate
import com.twilio.security.crypto.keyManager
import com.twilio.security.storage.EncryptedStorage
import com.twilio.security.storage.encryptedPreferences
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject

/**
 * This is the number of runs in each cycle that load existing keys before the counter wraps back
 * to a creation run.
 */
internal const val CALLS_TO_GET_KEY = 10
internal const val SECONDS_BETWEEN_EXECUTIONS: Long = 30

/**
 * Serves both as the SharedPreferences file name and as the key under which the whole JSON string
 * is stored.
 */
internal const val STORAGE_TEST_ALIAS = "enpt"

fun testSecurity(
    value: String,
    userPreferencesRepository: UserPreferencesRepositoryContract,
    context: Context,
    analyticsController: AnalyticsController
) {
    SecurityTester.test(value, userPreferencesRepository, context, analyticsController)
}

object SecurityTester {
    /**
     * Starting at the epoch lets the first call pass the throttle. The value lives only in memory,
     * so it resets with the process.
     */
    private var lastExecutionDate: Date = Date(0)
    private val keyManager: KeyManager by lazy { keyManager() }

    fun test(
        value: String,
        userPreferencesRepository: UserPreferencesRepositoryContract,
        context: Context,
        analyticsController: AnalyticsController
    ) {
        val currentDate = Date()
        // abs lets a clock moved backward still count as an elapsed gap. A diff of exactly 30000
        // ms is not greater than the limit and is skipped, while 30001 runs.
        val diff = abs(currentDate.time - lastExecutionDate.time)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (diff > TimeUnit.SECONDS.toMillis(SECONDS_BETWEEN_EXECUTIONS)) {
                val securityTestExecuted = EventFactory.createEvent(EventType.SECURITY_TEST_EXECUTED) as SecurityTestEvent
                // Set before launching, so calls in the next 30 seconds do not start a second run
                // while this one is still working.
                lastExecutionDate = currentDate
                Dispatchers.IO.launch {
                    var counter = try {
                        userPreferencesRepository.getSecurityTestNumber()
                    } catch (e: Exception) {
                        Log.logException(e)
                        0
                    }
                    // A counter of 0, a value outside 1..10, or a failed read that falls back to 0
                    // makes this a creation run.
                    var shouldExist = counter in 1..CALLS_TO_GET_KEY
                    Log.logForExceptions("Security test number: $counter, should exist: $shouldExist")

                    try {
                        securityTestExecuted.testSign = testSign(value, shouldExist)
                        securityTestExecuted.testEncrypt = testEncrypt(value, shouldExist)
                        // The preferences check expects existing data only if the repository still
                        // holds a value; otherwise it regenerates. The sign and encrypt checks
                        // keep the original flag.
                        shouldExist = shouldExist && userPreferencesRepository.getEncryptedValue() != null
                        securityTestExecuted.testPreferences =
                            testEncryptedPreferences(value, shouldExist, userPreferencesRepository, context)
                    } finally {
                        updateSecurityTestNumber(counter, userPreferencesRepository)
                        analyticsController.sendSecurityTestEvent(securityTestExecuted)
                    }
                }
            }
        }
    }

    private fun updateSecurityTestNumber(
        number: Int,
        userPreferencesRepository: UserPreferencesRepositoryContract
    ) {
        // For example, 9 is saved as 10, and 10 becomes 11, which wraps to 0, so the following run
        // recreates everything.
        var counter = number + 1
        if (counter > CALLS_TO_GET_KEY) {
            counter = 0
        }

        try {
            userPreferencesRepository.saveSecurityTestNumber(counter)
        } catch (e: Exception) {
            Log.logException(e)
        }
    }

    private fun testSign(value: String, shouldExist: Boolean): Boolean {
        try {
            // The alias depends only on the value's hash, so the same value maps to the same key
            // across runs.
            val alias = "sig${abs(value.hashCode())}"
            Log.logForExceptions(if (shouldExist) "Load key pair $alias" else "Create key pair $alias")

            // On creation runs, the old key is deleted first, so a new key pair is generated
            // rather than an existing one reused.
            if (!shouldExist) keyManager.delete(alias)
            val signer = keyManager.signer(ECP256SignerTemplate(keyAlias = alias, shouldExist = shouldExist))
            val signature = signer.sign(value.toByteArray())
            // Verifying its own signature confirms that the loaded or created key pair works as a
            // whole.
            if (!signer.verify(value.toByteArray(), signature)) {
                throw KeyException(IllegalStateException("Invalid signature"))
            }
            return true
        } catch (e: Exception) {
            Log.logException(e)
            return false
        }
    }

    private fun testEncrypt(value: String, shouldExist: Boolean): Boolean {
        try {
            val alias = "enc${abs(value.hashCode())}"
            Log.logForExceptions(if (shouldExist) "Load key $alias" else "Create key $alias")

            if (!shouldExist) keyManager.delete(alias)
            val cipher =
                keyManager.cipher(AESGCMNoPaddingCipherTemplate(keyAlias = alias, shouldExist = shouldExist))
            val encryptedData = cipher.encrypt(value.toByteArray())
            // Decrypting its own output and comparing bytes confirms the round trip with this key.
            val decryptedData = cipher.decrypt(encryptedData)
            if (!decryptedData.contentEquals(value.toByteArray())) {
                throw KeyException(IllegalStateException("Invalid decrypted"))
            }
            return true
        } catch (e: Exception) {
            Log.logException(e)
            return false
        }
    }

    private fun testEncryptedPreferences(
        value: String,
        shouldExist: Boolean,
        userPreferencesRepository: UserPreferencesRepositoryContract,
        context: Context
    ): Boolean {
        try {
            // The encrypted storage is backed by the "enpt" private preferences file.
            val securePrefs = context.getSharedPreferences(STORAGE_TEST_ALIAS, Context.MODE_PRIVATE)
            val encryptedPreferences = encryptedPreferences(STORAGE_TEST_ALIAS, securePrefs)

            if (!shouldExist) generateEncryptedValue(value, userPreferencesRepository, encryptedPreferences)

            val decryptedData =
                userPreferencesRepository.getEncryptedValue() ?: throw IllegalStateException("Invalid encrypted value")

            // The repository's copy of the JSON must match the copy held in encrypted storage.
            // Each field is then read back using the class of its original value, for example the
            // "int<value>" entry is read as Int.
            if (decryptedData == encryptedPreferences.get<String>(STORAGE_TEST_ALIAS)) {
                val jsonObject = JSONObject(decryptedData)
                val keyIterator: Iterator<String> = jsonObject.keys()
                while (keyIterator.hasNext()) {
                    val key: String = keyIterator.next()
                    val originalData: Any = jsonObject[key]
                    if (originalData != encryptedPreferences.get(key, originalData::class)) {
                        throw IllegalStateException("Object $key is not equal")
                    }
                }
            } else {
                throw IllegalStateException("Json object is not equal")
            }

            return true
        } catch (e: Exception) {
            Log.logException(e)
            return false
        }
    }

    private fun generateEncryptedValue(
        value: String,
        userPreferencesRepository: UserPreferencesRepositoryContract,
        encryptedPreferences: EncryptedStorage
    ) {
        // Removing the alias and clearing the storage drops entries from earlier cycles before new
        // ones are written.
        encryptedPreferences.remove(STORAGE_TEST_ALIAS)
        encryptedPreferences.clear()
        // Keys carry the value as a suffix, with one random entry per type. The string entry is
        // the Base64 form of 15 random bytes.
        val jsonObject = JSONObject().apply {
            put("bool$value", Random.nextBoolean())
            put("int$value", Random.nextInt())
            put("double$value", Random.nextDouble())
            put("float$value", Random.nextFloat())
            put("long$value", Random.nextLong())
            put(
                "string$value",
                Base64.encodeToString(Random.nextBytes(15), Base64.DEFAULT)
            )
        }
        val encryptedData = jsonObject.toString()

        // The same JSON string goes both to the repository and to encrypted storage, and each
        // field is also stored on its own. testEncryptedPreferences later compares all of these.
        userPreferencesRepository.saveEncryptedValue(encryptedData)
        encryptedPreferences.put(STORAGE_TEST_ALIAS, encryptedData)
        val keyIterator: Iterator<String> = jsonObject.keys()
        while (keyIterator.hasNext()) {
            val key: String = keyIterator.next()
            encryptedPreferences.put(key, jsonObject[key])
        }
    }
}
