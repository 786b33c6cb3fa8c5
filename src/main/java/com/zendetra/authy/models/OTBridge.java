package com.zendetra.authy.models;

import com.zendetra.authy.database.OneTouchAccountModel;
import com.zendetra.authy.models.data.sync.AuthyToken;
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection;
import com.zendetra.authy.models.tokens.Token;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.onetouch.models.ApprovalRequest;

import java.util.List;

/**
 * Joins the app tokens to the accounts that answer login requests, by serial id.
 */
public class OTBridge {

    private final OneTouchAccountCollection oneTouchAccountCollection;
    private final TokensCollection tokensCollection;

    public OTBridge(OneTouchAccountCollection oneTouchAccountCollection, TokensCollection tokensCollection) {
        this.oneTouchAccountCollection = oneTouchAccountCollection;
        this.tokensCollection = tokensCollection;
    }

    /**
     * The app token of the request's account, or null.
     */
    public Token getToken(ApprovalRequest request) {
        if (request == null || request.getSerialId() == null) {
            return null;
        }
        return tokensCollection.findBySerialId(request.getSerialId());
    }

    public AuthyToken getToken(AuthyToken.AppId appId) {
        Token token = tokensCollection.findByLocalId(appId.getId());
        return token instanceof AuthyToken ? (AuthyToken) token : null;
    }

    /**
     * The token's account, or null when the token does not answer login requests.
     */
    public OneTouchAccountModel getAccount(AuthyToken token) {
        return token == null ? null : oneTouchAccountCollection.findBySerialId(token.getSerialId());
    }

    public List<OneTouchAccountModel> getAccounts() {
        return oneTouchAccountCollection.getAll();
    }

    public boolean isOneTouchEnabled(AuthyToken token) {
        return getAccount(token) != null;
    }

    public boolean isOneTouchEnabled(AuthyToken.AppId appId) {
        return isOneTouchEnabled(getToken(appId));
    }
}
