package com.zendetra.authy.lock.di

import com.zendetra.authy.lock.LockManagerAdapter
import dagger.Subcomponent

/**
 * Fills LockManagerAdapter's fingerprint helper and countdown provider.
 */
@Subcomponent(modules = [LockModule::class])
interface LockComponent {

    fun inject(lockManagerAdapter: LockManagerAdapter)
}
