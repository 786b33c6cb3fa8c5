/*
 * Orders approval requests newest first by creation date, and places a null ahead of any non-null
 * request.
 */
package com.zendetra.authy.models.hit

import com.zendetra.onetouch.models.ApprovalRequest

import java.util.Comparator
import java.util.Date

class ApprovalRequestComparator : Comparator<ApprovalRequest?> {

    override fun compare(lhs: ApprovalRequest?, rhs: ApprovalRequest?): Int {
        when {
            lhs == null && rhs == null -> return 0
            lhs == null -> return -1
            rhs == null -> return 1
        }

        // sort in recent first order
        val lhsDate: Date = lhs.creationDate
        val rhsDate: Date = rhs.creationDate

        // Equal timestamps fall back to descending uuid order: with uuids "a" and "b" at the same
        // instant, "b" sorts first, so ties still get a fixed order.
        return if (lhsDate.time == rhsDate.time) rhs.uuid.compareTo(lhs.uuid) else rhsDate.compareTo(lhsDate)
    }

}
