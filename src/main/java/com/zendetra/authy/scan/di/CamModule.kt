package com.zendetra.authy.scan.di

import com.zendetra.authy.util.PermissionsHelper
import com.zendetra.authy.util.QRScanner
import dagger.Module
import dagger.Provides

/**
 * Dagger module with no scope annotation, so each injection gets a new QRScanner and
 * PermissionsHelper.
 */
@Module
class CamModule {

    @Provides
    fun providesQRScanner(): QRScanner {
        return QRScanner()
    }

    @Provides
    fun providesPermissionsHelper(): PermissionsHelper {
        return PermissionsHelper()
    }

}
