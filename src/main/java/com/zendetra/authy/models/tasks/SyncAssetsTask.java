/*
 * A background task whose run asks the injected assets manager to sync against the injected token
 * collection, and which yields no value.
 */
package com.zendetra.authy.models.tasks;

import android.content.Context;

import com.zendetra.authy.Authy;
import com.zendetra.authy.api.BackgroundTask;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.util.AuthyAssetsManager;

import javax.inject.Inject;

/**
 * Downloads the logos and other assets of the tokens in the collection.
 */
public class SyncAssetsTask extends BackgroundTask<Void> {

    @Inject
    AuthyAssetsManager assetsManager;

    @Inject
    TokensCollection tokensCollection;

    public SyncAssetsTask(Context context, DefaultCallback<Void> callback) {
        super(callback);
        // Fills both @Inject fields from the app's DI component; run dereferences them, so this
        // has to happen before run is called.
        Authy.getDiComponent(context).inject(this);
    }

    @Override
    public Void run() throws Exception {
        assetsManager.sync(tokensCollection);
        return null;
    }
}
