/*
 * Turns a scanned code or a typed secret key into a result for the scan screen, reported only
 * through the output callbacks. loadUri parses the text, asks the otpauth mapper and then the
 * Authy app JWT mapper whether they accept it, and otherwise reports an unsupported format with
 * the URI scheme, which may be null. The JWT path adds the app to the repository, syncs apps when
 * the added app asks for it, then reads the app back by serial id. Each failure ends in
 * onErrorLoadingUri, and while output is null every result is dropped.
 */
package com.zendetra.authy.scan.interactor

import android.net.Uri

import com.zendetra.authy.apps.authy.repository.AuthyAppsRepositoryContract
import com.zendetra.authy.apps.entity.AddedAuthyApp
import com.zendetra.authy.extensions.launch
import com.zendetra.authy.scan.ScanContracts
import com.zendetra.authy.scan.entity.AuthyAppJWT
import com.zendetra.authy.scan.entity.OtpAuthPayload
import com.zendetra.authy.scan.entity.mapper.AuthyAppJWTMapper
import com.zendetra.authy.scan.entity.mapper.OtpAuthPayloadMapper
import com.zendetra.authy.scan.errors.AddAppError
import com.zendetra.authy.scan.errors.AppNotFoundError
import com.zendetra.authy.scan.errors.FormatNotSupportedError
import com.zendetra.authy.scan.errors.SyncAppsError

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.CoroutineDispatcher

class ScanInteractor @Inject constructor(
    private val repository: AuthyAppsRepositoryContract,
    private val otpAuthPayloadMapper: OtpAuthPayloadMapper,
    private val authyAppJWTMapper: AuthyAppJWTMapper,
    @Named("main") private val mainDispatcher: CoroutineDispatcher
) : ScanContracts.Interactor {
    override var output: ScanContracts.Interactor.Output? = null

    override fun loadUri(code: String) {
        // A parse exception becomes null, so the else branch reports it as an unsupported format
        // instead of throwing to the caller.
        val uri = try {
            Uri.parse(code)
        } catch (e: Exception) {
            null
        }
        mainDispatcher.launch {
            when {
                // The otpauth check comes first, so a URI that both mappers accept takes the
                // otpauth path.
                uri != null && otpAuthPayloadMapper.isOtpAuthUri(uri) -> loadOtpAuthUri(uri)
                uri != null && authyAppJWTMapper.isAuthyAppJWTUri(uri) -> loadAuthyAppJWT(uri)
                else -> output?.onErrorLoadingUri(FormatNotSupportedError(uri?.scheme))
            }
        }
    }

    /**
     * Runs directly on the caller's thread, unlike loadUri, which launches on the main dispatcher.
     */
    override fun loadSecretKey(secretKey: String) {
        try {
            val payload: OtpAuthPayload = otpAuthPayloadMapper.fromSecretSeed(secretKey)
            output?.onOtpAuthPayloadLoaded(payload)
        } catch (e: Exception) {
            output?.onErrorLoadingUri(e)
        }
    }

    private fun loadOtpAuthUri(uri: Uri) {
        try {
            val payload: OtpAuthPayload = otpAuthPayloadMapper.fromUri(uri)
            output?.onOtpAuthPayloadLoaded(payload)
        } catch (e: Exception) {
            output?.onErrorLoadingUri(e)
        }
    }

    private suspend fun loadAuthyAppJWT(uri: Uri) {
        try {
            val jwt = authyAppJWTMapper.fromUri(uri)
            val addedApp = addApp(jwt)
            // An app with sync turned off ends here, with no sync and no lookup.
            if (!addedApp.sync) {
                output?.onSyncDisabledAuthyAppAdded()
            } else {
                // getApp runs only after syncApps returns, and a null result is reported as
                // AppNotFoundError.
                syncApps()
                val authyApp = repository.getApp(addedApp.serialId)
                if (authyApp == null) {
                    output?.onErrorLoadingUri(AppNotFoundError)
                } else {
                    // newRegistration tells a first add apart from a rescan of an app that is
                    // already there.
                    if (addedApp.newRegistration) {
                        output?.onAddedApp(authyApp.id, authyApp.name)
                    } else {
                        output?.onAppAlreadyAdded(authyApp.id, authyApp.name)
                    }
                }
            }
        } catch (e: Exception) {
            output?.onErrorLoadingUri(e)
        }
    }

    private suspend fun addApp(authyAppJWT: AuthyAppJWT): AddedAuthyApp {
        return try {
            repository.addApp(authyAppJWT)
        } catch (e: Exception) {
            // The cause is wrapped so errors from adding can be told apart from errors from
            // syncing.
            throw AddAppError(e)
        }
    }

    private suspend fun syncApps() {
        try {
            repository.syncApps()
        } catch (e: Exception) {
            // Unlike AddAppError, this error carries no cause.
            throw SyncAppsError
        }
    }
}
