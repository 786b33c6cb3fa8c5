package com.zendetra.authy.models;

import android.content.Context;

import com.zendetra.authy.Authy;
import com.zendetra.authy.models.data.SyncAuthyTokensResponse;
import com.zendetra.authy.models.data.sync.AuthyToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the app tokens of a sync response, injected and ready for codes.
 */
public class AuthyTokensFactory {

    private final Context context;

    public AuthyTokensFactory(Context context) {
        this.context = context;
    }

    /**
     * One token for each app of the response, which lists all the user's apps. An app that was
     * already here keeps whether it is hidden; one that wasn't is new.
     */
    public List<AuthyToken> create(SyncAuthyTokensResponse response, List<AuthyToken> current) {
        List<AuthyToken> tokens = new ArrayList<>();
        for (SyncAuthyTokensResponse.App app : response.getApps()) {
            AuthyToken token = new AuthyToken(app.getId(), app.getName(), app.getSerialId(), app.getSecretSeed(),
                    app.getDigits(), app.getVersion(), app.getMemberSince(), app.getTransactionalOtp());
            token.setNew(true);
            for (AuthyToken known : current) {
                if (known.getId().equals(token.getId())) {
                    token.setHidden(known.isHidden());
                    token.setNew(known.isNew());
                }
            }
            Authy.getDiComponent(context).inject(token);
            tokens.add(token);
        }
        return tokens;
    }
}
