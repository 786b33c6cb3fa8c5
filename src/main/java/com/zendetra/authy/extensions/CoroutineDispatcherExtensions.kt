package com.zendetra.authy.extensions

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Extension method for launching a coroutine in a [CoroutineDispatcher].
 *
 * When called with a [Dispatchers.IO] context this method is equivalent to
 * `CoroutineScope(Dispatchers.IO).launch(block)`.
 *
 * @param block the coroutine code which will be invoked in the context of the provided scope.
 */
fun CoroutineDispatcher.launch(block: suspend CoroutineScope.() -> Unit): Job {
    // Each call creates a new scope that no caller holds, so only the returned Job can cancel the
    // coroutine.
    return CoroutineScope(this).launch(block = block)
}
