/*
 * Fetches an app configuration from ConfigApi for a resolution and turns the response into an
 * AppConfig, and separately checks whether a remote image's ETag still matches. downloadConfig
 * calls getConfigFromApi, then loadResponse. Both turn failures into null, and a null from either
 * leads to one delayed second attempt through retry. The wait comes from the response's
 * retry_after, or one second if it is absent. hasETagChanged is independent and sends a
 * conditional HEAD request.
 */
package com.zendetra.authy.apps.config.datasource

import com.zendetra.authy.apps.config.api.ConfigApi
import com.zendetra.authy.apps.config.api.response.ConfigResponse
import com.zendetra.authy.apps.config.entity.AppConfig
import com.zendetra.authy.apps.config.entity.Resolution
import com.zendetra.authy.apps.config.entity.getConfigFromResponse
import com.zendetra.authy.apps.config.platform
import com.zendetra.authy.models.UserIdProvider
import com.zendetra.authy.util.Log
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

class ConfigApiDataSource @Inject constructor(
    private val configApi: ConfigApi,
    private val userIdProvider: UserIdProvider
) {

    suspend fun downloadConfig(resolution: Resolution, logo: String? = null, originalName: String? = null): AppConfig? {
        val configResponse = getConfigFromApi(resolution, logo, originalName)
        // With retry's default times of 1, this waits once, then requests again exactly once and
        // returns that result even if it is null. For example, retry_after = 5 gives a 5-second
        // pause, and a failed request with no response waits 1 second.
        return loadResponse(configResponse) ?: retry(
            delayInSeconds = configResponse?.retry_after ?: 1L,
            shouldRetry = { it == null },
            download = { loadResponse(getConfigFromApi(resolution, logo, originalName)) }
        )
    }

    private suspend fun getConfigFromApi(resolution: Resolution, logo: String? = null, originalName: String? = null): ConfigResponse? {
        return try {
            configApi.generateConfig(
                userId = userIdProvider.getId(),
                resolution = resolution.name,
                logo = logo,
                originalName = originalName,
                platform = platform
            )
        } catch (exception: Exception) {
            // Any failure becomes null, so downloadConfig falls through to its retry.
            Log.logException(exception)
            null
        }
    }

    private fun loadResponse(response: ConfigResponse?): AppConfig? {
        return response?.let { configResponse ->
            try {
                getConfigFromResponse(configResponse)
            } catch (e: Exception) {
                // An unparseable response that carries retry_after is treated as an expected
                // not-ready reply, so only other parse failures are logged.
                if(configResponse.retry_after == null) {
                    Log.logException(e)
                }
                null
            }
        }
    }

    /**
     * Waits [delayInSeconds] before each attempt; the last attempt's result is returned
     * regardless of [shouldRetry].
     */
    private suspend fun <T> retry(
        times: Int = 1,
        delayInSeconds: Long = 1,
        shouldRetry: (T?) -> Boolean = { false },
        download: suspend () -> T
    ): T {
        delay(TimeUnit.SECONDS.toMillis(delayInSeconds))
        // Example: times = 3 runs this loop twice, giving up to three downloads, each preceded by
        // a delay. A times of 1 or less skips the loop and still downloads once.
        repeat(times - 1) {
            val downloaded = download()
            if (!shouldRetry(downloaded)) {
                return downloaded
            }
            delay(TimeUnit.SECONDS.toMillis(delayInSeconds))
        }
        return download()
    }


    // A 200 reply to the conditional HEAD request means the ETag no longer matches.
    suspend fun hasETagChanged(imageURL: URL, eTag: String): Boolean = coroutineScope {
        var connection: HttpURLConnection? = null
        try {
            connection = imageURL.openConnection() as HttpURLConnection
            connection?.requestMethod = "HEAD"
            connection?.setRequestProperty("If-None-Match", eTag)
            connection?.connect()
            return@coroutineScope connection?.responseCode == HttpURLConnection.HTTP_OK
        } catch (exception: Exception) {
            Log.logException(exception)
            // Any connection error reports the ETag as unchanged.
            false
        } finally {
            // Runs on every path, including the early return, so the connection is always
            // released.
            connection?.disconnect()
        }
    }
}
