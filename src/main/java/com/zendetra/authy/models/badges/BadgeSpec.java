package com.zendetra.authy.models.badges;

import android.content.Context;

import com.zendetra.authy.Authy;
import com.zendetra.authy.models.tokens.TokensCollection;

import javax.inject.Inject;

/**
 * The security achievement of protecting accounts with this app: earned with the first account.
 */
public class BadgeSpec {

    @Inject
    TokensCollection tokensCollection;

    public BadgeSpec(Context context) {
        Authy.getDiComponent(context).inject(this);
    }

    public int getProtectedAccounts() {
        return tokensCollection.getVisibleApps().size();
    }

    public boolean isEarned() {
        return getProtectedAccounts() > 0;
    }
}
