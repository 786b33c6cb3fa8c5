/*
 * Runs health checks on stored secrets in the background and reports each failure on an Otto bus
 * instead of through the callback. An Authy token is verified when it asks to be or when
 * forceCheck is set. The master token is then checked on its own schedule, which forceCheck does
 * not change. A failed token is posted with that token, and a failed master check is posted with
 * null.
 */
package com.zendetra.authy.models.tasks;

import android.content.Context;

import com.zendetra.authy.api.BackgroundTask;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.models.MasterTokenChecker;
import com.zendetra.authy.models.data.sync.AuthyToken;
import com.zendetra.authy.models.events.HealthCheckFailedEvent;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.squareup.otto.Bus;

public class CheckSecretKeyTask extends BackgroundTask<Void> {
    private TokensCollection tokensCollection;
    private Bus bus;
    /**
     * When true, every Authy token is verified whatever its own shouldVerify says. The
     * four-argument constructor always sets it to true.
     */
    private boolean forceCheck;
    private MasterTokenChecker masterTokenChecker;

    public CheckSecretKeyTask(DefaultCallback<Void> callback, Context context, TokensCollection tokensCollection, Bus bus, boolean forceCheck) {
        super(callback);
        this.tokensCollection = tokensCollection;
        this.bus = bus;
        this.forceCheck = forceCheck;
        this.masterTokenChecker = new MasterTokenChecker(context);
    }

    public CheckSecretKeyTask(DefaultCallback<Void> callback, Context context, TokensCollection tokensCollection, Bus bus) {
        this(callback, context, tokensCollection, bus, true);
    }

    @Override
    public Void run() throws Exception {
        for (AuthyToken t : tokensCollection.getAuthyTokens()) {
            if ((t.shouldVerify() || forceCheck) && !t.verify()) bus.post(new HealthCheckFailedEvent(t));
        }

        if (masterTokenChecker.shouldVerify() && !masterTokenChecker.verify()) {
            bus.post(new HealthCheckFailedEvent(null));
        }

        return null;
    }
}
