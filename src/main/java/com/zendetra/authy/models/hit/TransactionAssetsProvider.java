package com.zendetra.authy.models.hit;

import android.graphics.drawable.Drawable;

import com.zendetra.onetouch.models.ApprovalRequest;

/**
 * The logos and account name that a login request is shown with.
 */
public interface TransactionAssetsProvider {
    Drawable getLogo(ApprovalRequest request);

    Drawable getSmallLogo(ApprovalRequest request);

    String getAccountName(ApprovalRequest request);
}
