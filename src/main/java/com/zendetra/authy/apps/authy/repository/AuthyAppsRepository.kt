/*
 * Serves Authy app data from a local store for lookups and from a network source for syncing and
 * registering new apps. Lookups run on the caller's thread, while sync and add switch to the
 * injected background dispatcher before calling the network. A registration response is reduced to
 * the app's serial id, its sync value and the new-registration flag.
 */
package com.zendetra.authy.apps.authy.repository

import android.content.Context
import com.zendetra.authy.apps.authy.datasource.AuthyAppsLocalDataSource
import com.zendetra.authy.apps.authy.datasource.AuthyAppsNetworkDataSource
import com.zendetra.authy.apps.entity.AddedAuthyApp
import com.zendetra.authy.apps.entity.AuthyApp
import com.zendetra.authy.apps.entity.ExistingAuthyApp
import com.zendetra.authy.scan.entity.AuthyAppJWT
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class AuthyAppsRepository @Inject constructor(
    private val networkDataSource: AuthyAppsNetworkDataSource,
    private val localDataSource: AuthyAppsLocalDataSource,
    private val context: Context,
    @Named("background") private val backgroundDispatcher: CoroutineDispatcher,
) : AuthyAppsRepositoryContract {
    /**
     * Returns null when the local source has no app for the serial id; otherwise the stored app is
     * wrapped with a logo image resolved from its asset data using the context.
     */
    override fun getApp(serialId: Long): AuthyApp? {
        return localDataSource.getAuthyApp(serialId)?.let { authyApp ->
            ExistingAuthyApp(
                token = authyApp,
                logoImage = authyApp.assetData.getLogoImage(context)
            )
        }
    }

    override suspend fun syncApps() = withContext(backgroundDispatcher) {
        networkDataSource.syncApps()
    }

    override suspend fun addApp(authyAppJWT: AuthyAppJWT) = withContext(backgroundDispatcher) {
        // Any exception from the network call propagates to the caller, as the contract's @Throws
        // declares.
        val response = networkDataSource.addApp(authyAppJWT)
        AddedAuthyApp(
            serialId = response.app.serialId,
            sync = response.app.sync,
            newRegistration = response.newRegistration,
        )
    }
}
