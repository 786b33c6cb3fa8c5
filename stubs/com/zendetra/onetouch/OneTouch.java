// Stand-in for the maker's OneTouch library (not served by any registry): the login-request client.
package com.zendetra.onetouch;

import com.zendetra.onetouch.models.ApprovalRequest;
import com.zendetra.onetouch.models.ApprovalRequestStatusOption;

import java.util.List;

/**
 * Fetches a device's login (approval) requests and approves or denies them. The calls block on the
 * network: make them off the main thread.
 */
public interface OneTouch {
    /**
     * The device's requests of the accounts with these serial ids (null: all of the device's
     * accounts), in these statuses, created within [startTime, endTime] (epoch ms; null: no bound).
     */
    List<ApprovalRequest> getApprovalRequests(String deviceId, List<Long> serialIds,
                                              List<ApprovalRequestStatusOption> statuses,
                                              Long startTime, Long endTime) throws OneTouchException;

    /**
     * Approves the request with this device's signature and the unlock details; on success the
     * request's status becomes approved.
     */
    void approve(String deviceId, ApprovalRequest request, List<String> enabledUnlockMethods,
                 String lastUnlockMethod, long lastUnlockDate) throws OneTouchException;

    /**
     * As {@link #approve}, with denied.
     */
    void deny(String deviceId, ApprovalRequest request, List<String> enabledUnlockMethods,
              String lastUnlockMethod, long lastUnlockDate) throws OneTouchException;

    /**
     * Uploads the public key of the pair that this library keeps for the device, for the account
     * with this serial id; the server checks the signatures of approve and deny with it.
     */
    void uploadPublicKey(String deviceId, long serialId) throws OneTouchException;
}
