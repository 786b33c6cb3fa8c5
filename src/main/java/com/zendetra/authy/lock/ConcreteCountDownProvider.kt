/*
 * Counts down with a coroutine that waits the given milliseconds and then calls back on the
 * dispatcher named main, keeping its job so cancel can stop it.
 */
package com.zendetra.authy.lock

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Inject
import javax.inject.Named

class ConcreteCountDownProvider @Inject constructor(
    @param:Named("main") private val dispatcher: CoroutineDispatcher
) : CountDownProvider {

    private var job: Job? = null

    override fun start(millis: Long, onFinish: () -> Unit) {
        // Drops any earlier job so only one callback stays pending.
        cancel()
        job = CoroutineScope(dispatcher).launch {
            delay(millis)
            onFinish()
        }
    }

    override fun cancel() {
        job?.cancel()
        job = null
    }
}
