/*
 * Declares the operations for looking up, syncing and adding Authy apps, where adding may throw
 * and callers must handle failure.
 */
package com.zendetra.authy.apps.authy.repository

import com.zendetra.authy.apps.entity.AddedAuthyApp
import com.zendetra.authy.apps.entity.AuthyApp
import com.zendetra.authy.scan.entity.AuthyAppJWT

interface AuthyAppsRepositoryContract {
    fun getApp(serialId: Long): AuthyApp?
    suspend fun syncApps()
    @Throws(Exception::class)
    suspend fun addApp(authyAppJWT: AuthyAppJWT): AddedAuthyApp

}
