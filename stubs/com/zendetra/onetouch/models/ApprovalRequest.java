// Stand-in for the maker's OneTouch library (not served by any registry): one login request.
package com.zendetra.onetouch.models;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface ApprovalRequest {
    enum Status { pending, approved, denied, expired }

    String getUuid();

    /**
     * The serial id of the account (app) that asks.
     */
    Long getSerialId();

    Date getCreationDate();

    Status getStatus();

    String getMessage();

    /**
     * What the account tells of the login (e.g. location, IP), label to value.
     */
    Map<String, String> getDetails();

    List<Image> getLogos();

    boolean isPending();

    boolean isApproved();

    boolean isDenied();
}
