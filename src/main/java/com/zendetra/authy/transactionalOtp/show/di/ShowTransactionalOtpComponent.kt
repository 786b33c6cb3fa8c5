/*
 * Dagger subcomponent that builds the screen's objects from ShowTransactionalOtpModule and injects
 * them into the transaction detail activity.
 */
package com.zendetra.authy.transactionalOtp.show.di

import com.zendetra.authy.transactionalOtp.show.view.ShowTransactionDetailActivity
import dagger.Subcomponent

@Subcomponent(modules = [ShowTransactionalOtpModule::class])
interface ShowTransactionalOtpComponent {
    fun inject(showTransactionDetailActivity: ShowTransactionDetailActivity)
}
