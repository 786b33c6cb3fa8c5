/*
 * Dagger subcomponent that builds the scan screen's graph from ScanTransactionPayloadModule and
 * injects it into the activity.
 */
package com.zendetra.authy.transactionalOtp.scan.di

import com.zendetra.authy.transactionalOtp.scan.view.ScanTransactionPayloadActivity
import dagger.Subcomponent

@Subcomponent(modules = [ScanTransactionPayloadModule::class])
interface ScanTransactionPayloadComponent {

    fun inject(scanTransactionPayloadActivity: ScanTransactionPayloadActivity)
}
