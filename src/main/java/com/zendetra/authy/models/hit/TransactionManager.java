package com.zendetra.authy.models.hit;

import com.zendetra.authy.database.OneTouchAccountModel;
import com.zendetra.authy.models.data.sync.AuthyToken;
import com.zendetra.authy.models.events.DataEvent;
import com.zendetra.onetouch.OneTouchException;
import com.zendetra.onetouch.models.ApprovalRequest;
import com.zendetra.onetouch.models.ApprovalRequestStatusOption;

import java.util.List;

/**
 * The login requests of this device's accounts: fetched from the server and kept here, and
 * answered. Answers run in the background and end with a {@link TransactionUpdatedEvent} or a
 * {@link TransactionUpdateFailedEvent} on the bus.
 */
public interface TransactionManager {

    /**
     * Fetches (blocking) the requests of these accounts (null: all of the device's) in these
     * statuses, created within [startTime, endTime] (epoch ms; null: no bound), and keeps them.
     */
    List<ApprovalRequest> fetchApprovalRequests(List<OneTouchAccountModel> accounts,
                                                List<ApprovalRequestStatusOption> statuses,
                                                Long startTime, Long endTime) throws OneTouchException;

    /**
     * The kept requests of these accounts in these statuses, newest first.
     */
    List<ApprovalRequest> getApprovalRequests(List<OneTouchAccountModel> accounts, List<ApprovalRequest.Status> statuses);

    OneTouchAccountModel findAccountBySerialId(Long serialId);

    ApprovalRequest findApprovalRequest(String uuid);

    void approve(ApprovalRequest request, OneTouchAccountModel account, List<String> enabledUnlockMethods,
                 String lastUnlockMethod, long lastUnlockDate, RetryUpdateOnError retryUpdateOnError);

    void deny(ApprovalRequest request, OneTouchAccountModel account, List<String> enabledUnlockMethods,
              String lastUnlockMethod, long lastUnlockDate, RetryUpdateOnError retryUpdateOnError);

    /**
     * Uploads (blocking) the device's public key for the app's account; the account to keep, or
     * null when the upload failed (a {@link KeyUploadFailedEvent} is posted then).
     */
    OneTouchAccountModel uploadOneTouchPublicKey(AuthyToken.AppId appId, Long serialId);

    /**
     * When and how a failed answer is tried again.
     */
    interface RetryUpdateOnError {
        void executeRetry(Runnable runnable);

        boolean shouldRetry(OneTouchException e);

        void finishRetry();

        /**
         * Runs the answer later, without counting a try.
         */
        void postpone(Runnable runnable);
    }

    class KeyUploadSuccessfulEvent extends DataEvent<OneTouchAccountModel> {
        public KeyUploadSuccessfulEvent(OneTouchAccountModel data) {
            super(data);
        }
    }

    class KeyUploadFailedEvent extends DataEvent<String> {
        public KeyUploadFailedEvent(String data) {
            super(data);
        }
    }

    class TransactionUpdatedEvent extends DataEvent<ApprovalRequest> {
        public TransactionUpdatedEvent(ApprovalRequest data) {
            super(data);
        }
    }

    class TransactionUpdateFailedEvent extends DataEvent<OneTouchException> {
        public TransactionUpdateFailedEvent(OneTouchException data) {
            super(data);
        }
    }
}
