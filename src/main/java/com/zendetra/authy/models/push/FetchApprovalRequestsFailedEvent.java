/*
 * Wraps a Throwable as the payload of a DataEvent, marking an approval-request fetch that failed.
 */
package com.zendetra.authy.models.push;

import com.zendetra.authy.models.events.DataEvent;

public class FetchApprovalRequestsFailedEvent extends DataEvent<Throwable> {

    public FetchApprovalRequestsFailedEvent(Throwable data) {
        super(data);
    }

}
