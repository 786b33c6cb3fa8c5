/*
 * Runs after a push about a login request. run fetches the pending approval requests since a start
 * time some hours back. It posts a notification for each request whose account is found, or only
 * for the request whose uuid the intent names. It then recounts every account's pending requests
 * from that same list and saves them. The result event carries the status filter, the accounts and
 * the requests, and getOnSuccessEvent hands it back to the base class for posting on the bus.
 */
package com.zendetra.authy.services;

import android.content.Context;
import android.content.Intent;

import com.zendetra.authy.Authy;
import com.zendetra.authy.activities.hit.TransactionShowActivity;
import com.zendetra.authy.activities.hit.TransactionsListActivity;
import com.zendetra.authy.database.OneTouchAccountModel;
import com.zendetra.authy.models.ActivityLauncher;
import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.hit.TransactionManager;
import com.zendetra.authy.models.push.FetchApprovalRequestsFinishedEvent;
import com.zendetra.authy.models.tokens.Token;
import com.zendetra.authy.util.NotificationHelper;
import com.zendetra.onetouch.models.ApprovalRequest;
import com.zendetra.onetouch.models.ApprovalRequestStatusOption;
import com.squareup.otto.Bus;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * After a push tells of a login request: fetches the pending requests of the last
 * {@link TransactionsListActivity#hoursInPending} hours, tells of the one the push named (of every
 * one when it named none) in a notification that opens it, and stores each account's pending
 * count.
 */
public class FetchTransactionsService extends AsyncTaskService<FetchApprovalRequestsFinishedEvent> {
    /**
     * Extra holding the uuid of the request the push named; when it is absent, every found request
     * is notified.
     */
    private static final String EXTRA_APPROVAL_REQUEST_UUID = "extras.approval_request_uuid";

    @Inject TransactionManager txManager;
    @Inject ActivityLauncher activityLauncher;
    @Inject OTBridge otBridge;
    @Inject NotificationHelper notificationHelper;
    /**
     * This field hides AsyncTaskService's bus; the injector sets both, and the base class posts on
     * its own.
     */
    @Inject Bus bus;

    public FetchTransactionsService() {
        super("FetchTransactionsService");
    }

    @Override
    void inject() {
        Authy.getDiComponent(this).inject(this);
    }

    @Override
    public FetchApprovalRequestsFinishedEvent run(Intent intent) throws Exception {
        // Only pending requests are fetched, so the counts below are pending counts.
        List<ApprovalRequestStatusOption> statuses = Collections.singletonList(
                new ApprovalRequestStatusOption.Builder(ApprovalRequest.Status.pending).build());
        // The long cast makes the product a long multiplication. Example: were hoursInPending 24
        // and secondsPerHour 3600, the start is now minus 86,400,000 ms.
        long startTime = System.currentTimeMillis() - TimeUnit.SECONDS.toMillis(
                (long) TransactionsListActivity.secondsPerHour * TransactionsListActivity.hoursInPending);
        List<ApprovalRequest> requests = txManager.fetchApprovalRequests(null, statuses, startTime, null);

        String uuid = intent.getStringExtra(EXTRA_APPROVAL_REQUEST_UUID);
        for (ApprovalRequest request : requests) {
            // Null when no local account has the request's serial id, and such a request is
            // skipped.
            OneTouchAccountModel account = txManager.findAccountBySerialId(request.getSerialId());
            // A request of an account this device does not answer for cannot be opened.
            if (account != null && (uuid == null || uuid.equals(request.getUuid()))) {
                // When no token matches the request, the notification gets a null name.
                Token token = otBridge.getToken(request);
                notificationHelper.notifyApprovalRequest(request, token != null ? token.getName() : null,
                        TransactionShowActivity.getIntent(this, request, account));
            }
        }

        // Every account gets a new count from this one fetch, so an account with no pending
        // request is set to 0 and saved.
        List<OneTouchAccountModel> accounts = otBridge.getAccounts();
        for (OneTouchAccountModel account : accounts) {
            int pending = 0;
            for (ApprovalRequest request : requests) {
                // Example: two requests with serial A and one with serial B give A 2 and B 1.
                if (account.getSerialId().equals(request.getSerialId())) {
                    pending++;
                }
            }
            account.setNumPending(pending);
            account.save();
        }
        return new FetchApprovalRequestsFinishedEvent(statuses, accounts, requests);
    }

    @Override
    public Object getOnSuccessEvent(FetchApprovalRequestsFinishedEvent event) {
        // Returning run's result as it is makes every successful run post it; returning null would
        // post nothing.
        return event;
    }

    /**
     * RETRY makes the base class try run up to three times, with no wait, when it throws.
     */
    public static Intent getIntent(Context context, String approvalRequestUuid) {
        return getIntent(context, FetchTransactionsService.class, Mode.RETRY)
                .putExtra(EXTRA_APPROVAL_REQUEST_UUID, approvalRequestUuid);
    }
}
