/*
 * Holds the outcome of an approval-request fetch: the fetched requests together with the status
 * filter and the account list used for that fetch. Values are set once in the constructor and only
 * read back through the getters.
 */
package com.zendetra.authy.models.push;

import com.zendetra.authy.database.OneTouchAccountModel;
import com.zendetra.onetouch.models.ApprovalRequest;
import com.zendetra.onetouch.models.ApprovalRequestStatusOption;

import java.util.ArrayList;
import java.util.List;

public class FetchApprovalRequestsFinishedEvent {

    private List<ApprovalRequestStatusOption> statuses;
    private List<ApprovalRequest> requests;
    private List<OneTouchAccountModel> oneTouchAccountModels;

    public FetchApprovalRequestsFinishedEvent(List<ApprovalRequestStatusOption> statuses,
                                              List<OneTouchAccountModel> oneTouchAccountModels,
                                              List<ApprovalRequest> requests) {
        this.statuses = statuses;
        // A null request list becomes a new empty list, so getRequests never returns null;
        // statuses and accounts are kept as passed, null included.
        this.requests = requests == null ? new ArrayList<ApprovalRequest>() : requests;
        this.oneTouchAccountModels = oneTouchAccountModels;
    }

    public List<ApprovalRequestStatusOption> getStatuses() {
        return statuses;
    }

    public List<ApprovalRequest> getRequests() {
        return requests;
    }

    public List<OneTouchAccountModel> getOneTouchAccountModels() {
        return oneTouchAccountModels;
    }

}
