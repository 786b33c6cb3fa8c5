/*
 * Builds an OkHttpClient.Builder whose TLS trusts only the certificates in a bundled BKS raw
 * resource, and pins the API host to those same certificates. loadCertificates runs first because
 * its KeyStore feeds both trustManagerForCertificates and setupCertificatePinner. Each helper
 * throws on failure, so a broken keystore stops client setup.
 */
package com.zendetra.authy.api.client

import android.annotation.SuppressLint
import android.content.Context
import com.zendetra.authy.R
import com.zendetra.authy.api.requestInterceptors.UserAgentInterceptor
import com.zendetra.authy.util.DeviceHelper
import com.zendetra.authy.util.Log
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.Protocol
import java.net.URL
import java.security.KeyStore
import java.util.Arrays
import java.util.Collections
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

@SuppressLint("NewApi")
fun setupOkHttpClient(context: Context): OkHttpClient.Builder {
    val keyStore = loadCertificates(context)
    val trustManager = trustManagerForCertificates(keyStore)
    val sslContext = SSLContext.getInstance("TLS")
    // Null key managers and a null random source leave those to SSLContext defaults; only the
    // keystore-backed trust manager decides which server chains pass.
    sslContext.init(null, arrayOf<TrustManager>(trustManager), null)
    val sslSocketFactory = sslContext.socketFactory
    // Returns an unbuilt builder so callers can add settings. It allows HTTP/1.1 only.
    return OkHttpClient.Builder().sslSocketFactory(sslSocketFactory, trustManager)
        .certificatePinner(setupCertificatePinner(keyStore))
        .protocols(listOf(Protocol.HTTP_1_1))
        .addInterceptor(UserAgentInterceptor(DeviceHelper.getUserAgent(context)))
}

private fun setupCertificatePinner(keyStore: KeyStore): CertificatePinner {
    try {
        // Only certificate entries become pins, so key entries are skipped. Each pin is the sha256
        // hash of that certificate's public key.
        val pins = Collections.list(keyStore.aliases()).filter { alias ->
            keyStore.isCertificateEntry(alias)
        }.map { alias ->
            CertificatePinner.pin(keyStore.getCertificate(alias))
        }.toTypedArray()

        // All pins are attached to one host, so a connection to it passes if any certificate in
        // its chain matches any bundled one.
        return CertificatePinner.Builder().add(URL("https://api.vendor.example").host, *pins).build()
    } catch (exp: Exception) {
        Log.logException(exp)
        throw RuntimeException(exp)
    }
}

/**
 * Returns an [X509TrustManager] that trusts the certificates in [keyStore].
 */
@SuppressLint("NewApi")
private fun trustManagerForCertificates(keyStore: KeyStore): X509TrustManager {
    val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    trustManagerFactory.init(keyStore)


    // Use it to build an X509 trust manager.
    val trustManagers = trustManagerFactory.trustManagers
    // Exactly one X509TrustManager is required; any other result fails here rather than handing
    // the wrong type to sslSocketFactory.
    if (trustManagers.size != 1 || trustManagers[0] !is X509TrustManager) {
        throw IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers))
    }
    return trustManagers[0] as X509TrustManager
}

private fun loadCertificates(context: Context): KeyStore {
    try {
        val keyStore = KeyStore.getInstance("BKS")
        context.resources.openRawResource(R.raw.debiancacerts).use { `in` ->
            keyStore.load(`in`, "changeit".toCharArray())
        }
        return keyStore
    } catch (exp: Exception) {
        Log.logException(exp)
        throw RuntimeException(exp)
    }
}
