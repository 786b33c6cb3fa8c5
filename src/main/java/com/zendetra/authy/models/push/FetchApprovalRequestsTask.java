/*
 * Background job that fetches approval requests for a list of accounts, filtered by status, and
 * wraps them with its inputs in a FetchApprovalRequestsFinishedEvent. The constructor stores the
 * inputs and injects the transaction manager and bridge that run relies on, so the task has to be
 * built through this constructor before run is called. run decides whether to query at all, and
 * fetchApprovalRequests chooses between an all-accounts query and a per-account one.
 */
package com.zendetra.authy.models.push;

import android.content.Context;

import com.zendetra.authy.Authy;
import com.zendetra.authy.api.BackgroundTask;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.database.OneTouchAccountModel;
import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.hit.TransactionManager;
import com.zendetra.authy.util.Log;
import com.zendetra.onetouch.models.ApprovalRequest;
import com.zendetra.onetouch.models.ApprovalRequestStatusOption;
import com.squareup.otto.Bus;

import java.util.List;

import javax.inject.Inject;

public class FetchApprovalRequestsTask extends BackgroundTask<FetchApprovalRequestsFinishedEvent> {

    public static final String TAG = "FetchApprovalRequestsTask";

    @Inject
    TransactionManager txManager;

    @Inject
    OTBridge otBridge;

    @Inject
    Bus bus;

    private final List<ApprovalRequestStatusOption> statuses;
    private final List<OneTouchAccountModel> oneTouchAccounts;

    public FetchApprovalRequestsTask(Context context,
                                     DefaultCallback<FetchApprovalRequestsFinishedEvent> callback,
                                     List<ApprovalRequestStatusOption> statuses,
                                     List<OneTouchAccountModel> accounts) {
        super(callback);
        this.statuses = statuses;
        this.oneTouchAccounts = accounts;
        Authy.getDiComponent(context).inject(this);
    }

    @Override
    public FetchApprovalRequestsFinishedEvent run() throws Exception {
        Log.d(TAG, "for account: " + oneTouchAccounts);
        List<ApprovalRequest> approvalRequests = null;
        // With a null or empty account list no request is made and the event receives null, which
        // it turns into an empty list.
        if (oneTouchAccounts != null && oneTouchAccounts.size() > 0) {
            approvalRequests = fetchApprovalRequests(oneTouchAccounts, statuses, null, null);
        }

        return new FetchApprovalRequestsFinishedEvent(statuses,
                oneTouchAccounts,
                approvalRequests);
    }

    public List<ApprovalRequest> fetchApprovalRequests(List<OneTouchAccountModel> accounts, List<ApprovalRequestStatusOption> statuses, Long startTime, Long endTime) throws Exception {
        // Only the counts are compared: if the caller passes as many accounts as the bridge knows,
        // a null account filter is sent. For example, 3 of 3 accounts sends null, while 2 of 3
        // sends those two accounts.
        if (otBridge.getAccounts().size() == accounts.size()) {
            // fetch union for all accounts
            return txManager.fetchApprovalRequests(null, statuses, startTime, endTime);
        } else {
            return txManager.fetchApprovalRequests(accounts, statuses, startTime, endTime);
        }
    }
}
