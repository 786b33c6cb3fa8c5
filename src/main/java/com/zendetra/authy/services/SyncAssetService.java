package com.zendetra.authy.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.zendetra.authy.Authy;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.util.AuthyAssetsManager;

import javax.inject.Inject;

/**
 * {@link IntentService} that downloads the assets/logos of the user's tokens
 */
public class SyncAssetService extends IntentService {

    @Inject AuthyAssetsManager assetManager;
    @Inject TokensCollection tokensCollection;

    public SyncAssetService() {
        super("AssetDownloaderService");
    }

    @Override public void onCreate() {
        super.onCreate();
        // Injection runs once the service has its context, so both fields are set before any
        // intent is handled.
        Authy.getDiComponent(this).inject(this);
    }

    @Override protected void onHandleIntent(Intent intent) {
        // A failed sync is only printed. The intent still counts as handled, and nothing retries
        // it.
        try {
            assetManager.sync(tokensCollection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, SyncAssetService.class);
    }
}
