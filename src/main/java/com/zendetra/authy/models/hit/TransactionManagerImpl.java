/*
 * Caches login requests fetched from OneTouch in a map keyed by uuid and guarded by the instance's
 * lock. Approve and deny answers go out through a serial executor. fetchApprovalRequests replaces
 * the part of the cache its filters cover, and getApprovalRequests filters and sorts what is
 * cached. A key upload marks its serial id in uploadingSerialIds for as long as it runs, and
 * update postpones answers for that id until the mark is cleared. Outcomes are posted to the bus
 * as events.
 */
package com.zendetra.authy.models.hit;

import android.content.Context;

import com.zendetra.authy.R;
import com.zendetra.authy.api.SerialExecutor;
import com.zendetra.authy.database.OneTouchAccountModel;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.data.sync.AuthyToken;
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection;
import com.zendetra.authy.util.Log;
import com.zendetra.onetouch.OneTouch;
import com.zendetra.onetouch.OneTouchException;
import com.zendetra.onetouch.models.ApprovalRequest;
import com.zendetra.onetouch.models.ApprovalRequestStatusOption;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Keeps the fetched requests in memory by uuid. Answers go out one at a time on a background
 * thread; one that fails because the server has no public key of the device for the account
 * (error {@value #PUBLIC_KEY_NOT_FOUND_ERROR}) drops the account, so that the next token sync
 * registers it again, and is retried as the caller's {@link RetryUpdateOnError} says.
 */
public class TransactionManagerImpl implements TransactionManager {
    private static final String TAG = "TransactionManagerImpl";
    /**
     * Compared with OneTouchException.getErrorCode() when an answer fails.
     */
    static final String PUBLIC_KEY_NOT_FOUND_ERROR = "60129";

    private final Context context;
    private final Bus bus;
    private final OneTouchAccountCollection oneTouchAccountCollection;
    private final DeviceIdProvider deviceIdProvider;
    private final OneTouch oneTouch;
    private final Executor executor = new SerialExecutor();
    /**
     * Read and written only under this object's lock, in synchronized methods or blocks.
     */
    private final Map<String, ApprovalRequest> approvalRequests = new LinkedHashMap<>();
    /**
     * Guarded by its own monitor rather than this object's, so a running key upload does not block
     * reads of the cache.
     */
    private final Set<Long> uploadingSerialIds = new HashSet<>();

    public TransactionManagerImpl(Context context, Bus bus, OneTouchAccountCollection oneTouchAccountCollection,
                                  DeviceIdProvider deviceIdProvider, OneTouch oneTouch) {
        this.context = context;
        this.bus = bus;
        this.oneTouchAccountCollection = oneTouchAccountCollection;
        this.deviceIdProvider = deviceIdProvider;
        this.oneTouch = oneTouch;
    }

    @Override
    public List<ApprovalRequest> fetchApprovalRequests(List<OneTouchAccountModel> accounts,
                                                       List<ApprovalRequestStatusOption> statuses,
                                                       Long startTime, Long endTime) throws OneTouchException {
        // Null accounts give null serial ids, which the server call receives as no account filter
        // and which the eviction loop below treats as matching every account.
        List<Long> serialIds = accounts == null ? null : getSerialIds(accounts);
        // The network call runs outside the lock, so cache reads are not blocked while it waits.
        List<ApprovalRequest> fetched = oneTouch.getApprovalRequests(deviceIdProvider.getDeviceId(), serialIds,
                statuses, startTime, endTime);
        List<ApprovalRequest.Status> fetchedStatuses = new ArrayList<>();
        // statuses is iterated, so it must not be null; an empty list matches no cached request,
        // and nothing is evicted.
        for (ApprovalRequestStatusOption option : statuses) {
            fetchedStatuses.add(option.getStatus());
        }
        synchronized (this) {
            // What the fetch covered is replaced, so requests that left these statuses go.
            for (Iterator<ApprovalRequest> it = approvalRequests.values().iterator(); it.hasNext(); ) {
                ApprovalRequest request = it.next();
                long created = request.getCreationDate().getTime();
                // Both time bounds are inclusive. For example, a fetch for account 7, status
                // pending and startTime 1000 removes a cached pending request of account 7 created
                // at 1500. It keeps ones created at 900, ones of account 8, and approved ones.
                if ((serialIds == null || serialIds.contains(request.getSerialId()))
                        && fetchedStatuses.contains(request.getStatus())
                        && (startTime == null || created >= startTime) && (endTime == null || created <= endTime)) {
                    it.remove();
                }
            }
            for (ApprovalRequest request : fetched) {
                // A request already cached under the same uuid is replaced, and a duplicate uuid
                // in the fetched list keeps the last copy.
                approvalRequests.put(request.getUuid(), request);
            }
        }
        // The server's list is returned as fetched, not the merged cache.
        return fetched;
    }

    @Override
    public synchronized List<ApprovalRequest> getApprovalRequests(List<OneTouchAccountModel> accounts,
                                                                  List<ApprovalRequest.Status> statuses) {
        // Unlike fetchApprovalRequests, a null account list is not handled here.
        List<Long> serialIds = getSerialIds(accounts);
        // A new list is built, so callers can change the result without touching the cache.
        List<ApprovalRequest> requests = new ArrayList<>();
        for (ApprovalRequest request : approvalRequests.values()) {
            if (serialIds.contains(request.getSerialId()) && statuses.contains(request.getStatus())) {
                requests.add(request);
            }
        }
        Collections.sort(requests, new ApprovalRequestComparator());
        return requests;
    }

    @Override
    public OneTouchAccountModel findAccountBySerialId(Long serialId) {
        return oneTouchAccountCollection.findBySerialId(serialId);
    }

    @Override
    public synchronized ApprovalRequest findApprovalRequest(String uuid) {
        return approvalRequests.get(uuid);
    }

    @Override
    public void approve(ApprovalRequest request, OneTouchAccountModel account, List<String> enabledUnlockMethods,
                        String lastUnlockMethod, long lastUnlockDate, RetryUpdateOnError retryUpdateOnError) {
        update(true, request, account, enabledUnlockMethods, lastUnlockMethod, lastUnlockDate, retryUpdateOnError);
    }

    @Override
    public void deny(ApprovalRequest request, OneTouchAccountModel account, List<String> enabledUnlockMethods,
                     String lastUnlockMethod, long lastUnlockDate, RetryUpdateOnError retryUpdateOnError) {
        update(false, request, account, enabledUnlockMethods, lastUnlockMethod, lastUnlockDate, retryUpdateOnError);
    }

    private void update(final boolean approve, final ApprovalRequest request, final OneTouchAccountModel account,
                        final List<String> enabledUnlockMethods, final String lastUnlockMethod,
                        final long lastUnlockDate, final RetryUpdateOnError retryUpdateOnError) {
        // A retry re-enters update from the top, so it checks again for an upload in progress
        // before it is queued.
        final Runnable again = () -> update(approve, request, account, enabledUnlockMethods, lastUnlockMethod,
                lastUnlockDate, retryUpdateOnError);
        // This check runs on the caller's thread before queuing, and a postponed answer is handed
        // over whole to the retry policy.
        synchronized (uploadingSerialIds) {
            // The account's key is on its way: answering now would fail for want of it.
            if (uploadingSerialIds.contains(request.getSerialId())) {
                retryUpdateOnError.postpone(again);
                return;
            }
        }
        executor.execute(() -> {
            try {
                if (approve) {
                    oneTouch.approve(deviceIdProvider.getDeviceId(), request, enabledUnlockMethods, lastUnlockMethod, lastUnlockDate);
                } else {
                    oneTouch.deny(deviceIdProvider.getDeviceId(), request, enabledUnlockMethods, lastUnlockMethod, lastUnlockDate);
                }
                // finishRetry is called both on success and when retrying gives up, so the retry
                // state always ends once the answer settles.
                retryUpdateOnError.finishRetry();
                bus.post(new TransactionUpdatedEvent(request));
            } catch (OneTouchException e) {
                Log.e(TAG, "Unable to answer " + request.getUuid(), e);
                // The account is dropped only when the code matches and an account was passed; the
                // failure still goes through the retry decision below.
                if (PUBLIC_KEY_NOT_FOUND_ERROR.equals(e.getErrorCode()) && account != null) {
                    oneTouchAccountCollection.remove(account);
                }
                if (retryUpdateOnError.shouldRetry(e)) {
                    // The retry goes through again, so if re-registration has started an upload
                    // for this serial id, the retry is postponed until it ends.
                    retryUpdateOnError.executeRetry(again);
                } else {
                    retryUpdateOnError.finishRetry();
                    bus.post(new TransactionUpdateFailedEvent(e));
                }
            }
        });
    }

    @Override
    public OneTouchAccountModel uploadOneTouchPublicKey(AuthyToken.AppId appId, Long serialId) {
        synchronized (uploadingSerialIds) {
            // The mark is set before the network call, so answers for this account that arrive
            // during the upload are postponed.
            uploadingSerialIds.add(serialId);
        }
        try {
            // Blocking call on the caller's thread.
            oneTouch.uploadPublicKey(deviceIdProvider.getDeviceId(), serialId);
            // The account is only built and returned here; this method does not add it to the
            // account collection.
            OneTouchAccountModel account = new OneTouchAccountModel(serialId, appId.getId());
            bus.post(new KeyUploadSuccessfulEvent(account));
            return account;
        } catch (OneTouchException e) {
            Log.e(TAG, "Unable to upload the public key for " + serialId, e);
            // Subscribers get a localized string resource, not the exception's text.
            bus.post(new KeyUploadFailedEvent(context.getString(R.string.hit___registration_failed)));
            return null;
        } finally {
            // Runs on success, on failure and on any exception not caught above, so a serial id is
            // never left marked.
            synchronized (uploadingSerialIds) {
                uploadingSerialIds.remove(serialId);
            }
        }
    }

    /**
     * Keeps the order of the accounts; a null list is not accepted.
     */
    private static List<Long> getSerialIds(List<OneTouchAccountModel> accounts) {
        List<Long> serialIds = new ArrayList<>();
        for (OneTouchAccountModel account : accounts) {
            serialIds.add(account.getSerialId());
        }
        return serialIds;
    }
}
