package com.zendetra.authy.lock

/**
 * Runs onFinish once millis have passed. A new start replaces the running count.
 */
interface CountDownProvider {
    fun start(millis: Long, onFinish: () -> Unit)

    fun cancel()
}
