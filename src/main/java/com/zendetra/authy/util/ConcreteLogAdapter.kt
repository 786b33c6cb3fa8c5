/*
 * Implements LogAdapter by forwarding each exception to Log.logException.
 */
package com.zendetra.authy.util

import com.zendetra.commonandroid.external.LogAdapter

class ConcreteLogAdapter : LogAdapter {
    override fun logException(exception: Exception) {
        Log.logException(exception)
    }
}
