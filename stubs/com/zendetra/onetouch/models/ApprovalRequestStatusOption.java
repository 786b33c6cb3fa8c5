// Stand-in for the maker's OneTouch library (not served by any registry): a status to fetch
// requests in.
package com.zendetra.onetouch.models;

public class ApprovalRequestStatusOption {
    private final ApprovalRequest.Status status;

    private ApprovalRequestStatusOption(ApprovalRequest.Status status) {
        this.status = status;
    }

    public ApprovalRequest.Status getStatus() {
        return status;
    }

    public static class Builder {
        private final ApprovalRequest.Status status;

        public Builder(ApprovalRequest.Status status) {
            this.status = status;
        }

        public ApprovalRequestStatusOption build() {
            return new ApprovalRequestStatusOption(status);
        }
    }
}
