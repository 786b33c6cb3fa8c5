// Stand-in for the maker's OneTouch library (not served by any registry): a login request as the
// server sends it (see NewOneTouchApi).
package com.zendetra.onetouch.models;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class DefaultApprovalRequest implements ApprovalRequest {
    private String uuid;
    @SerializedName("serial_id")
    private Long serialId;
    @SerializedName("created_at")
    private long createdAt;
    private Status status;
    private String message;
    private Map<String, String> details;
    private List<Image> logos;

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public Long getSerialId() {
        return serialId;
    }

    @Override
    public Date getCreationDate() {
        return new Date(createdAt);
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public Map<String, String> getDetails() {
        return details != null ? details : Collections.<String, String>emptyMap();
    }

    @Override
    public List<Image> getLogos() {
        return logos != null ? logos : Collections.<Image>emptyList();
    }

    @Override
    public boolean isPending() {
        return status == Status.pending;
    }

    @Override
    public boolean isApproved() {
        return status == Status.approved;
    }

    @Override
    public boolean isDenied() {
        return status == Status.denied;
    }
}
