/*
 * Sets the same status on every request in the array, in place.
 */
package com.zendetra.authy.models.hit

import com.zendetra.onetouch.models.ApprovalRequest
import com.zendetra.onetouch.models.DefaultApprovalRequest

internal fun Array<DefaultApprovalRequest>.setStatus(status: ApprovalRequest.Status) {
    this.forEach { it.status = status }
}
