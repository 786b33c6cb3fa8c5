/*
 * Binds CountDownProvider to ConcreteCountDownProvider, which Dagger builds through its injected
 * constructor with the dispatcher named main.
 */
package com.zendetra.authy.lock.di

import com.zendetra.authy.lock.ConcreteCountDownProvider
import com.zendetra.authy.lock.CountDownProvider
import dagger.Module
import dagger.Provides

@Module
class LockModule {

    @Provides
    fun providesCountDownProvider(countDownProvider: ConcreteCountDownProvider): CountDownProvider = countDownProvider
}
