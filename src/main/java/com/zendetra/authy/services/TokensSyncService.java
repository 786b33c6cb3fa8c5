/*
 * Runs the token sync under AsyncTaskService, promoting itself to a foreground service on Android
 * O and later while it works. startService launches it with ContextCompat.startForegroundService.
 * onCreate and run both call startForegroundIfNeeded with the same notification id, and run calls
 * stopForegroundIfNeeded when it finishes. The core sync steps must succeed for run to continue.
 * The two asset steps each log and swallow their own failures.
 */
package com.zendetra.authy.services;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.models.tasks.SyncAuthenticatorAssetsTask;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.util.AuthyAssetsManager;
import com.zendetra.authy.util.Log;
import com.zendetra.authy.util.NotificationHelper;

import javax.inject.Inject;

/**
 * Service that synchronizes the tokens with the remote server.
 * 1. Loads tokens from disk if none are loaded
 * 2. Deletes expired tokens
 * 3. Uploads authenticator tokens
 * 4. Synchronizes tokens
 * 5. Synchronizes token assets
 */
public class TokensSyncService extends AsyncTaskService<Void> {
    /**
     * Reused by every startForeground call, so a repeated call replaces the one notification
     * instead of adding another.
     */
    private static final int NOTIFICATION_ID = 1545843282;
    public static String TAG = "TokensSyncService";

    @Inject TokensCollection tokensCollection;
    @Inject AuthyAssetsManager assetsManager;
    @Inject NotificationHelper notificationHelper;

    public TokensSyncService() {
        super("TokensSyncService");
    }

    @Override
    void inject() {
        Authy.getDiComponent(this).inject(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A service started with startForegroundService on O or later must call startForeground
        // soon after creation, so it is done here before any work begins.
        startForegroundIfNeeded();
    }

    @Override public Void run(Intent intent) throws Exception {
        // Called again per run because the previous run's stopForeground removed the notification.
        startForegroundIfNeeded();
        Log.d(TAG, "Synchronizing authenticator tokens");
        Log.d(TAG, "Loading tokens from disk");

        // Tokens are read from disk only when nothing is in memory, so an already loaded
        // collection is kept as is.
        if (tokensCollection.isEmpty())
            tokensCollection.loadSync();

        // Exceptions from these three calls leave run at once, so the asset steps and
        // stopForegroundIfNeeded below run only when all three succeed.
        tokensCollection.deleteExpiredTokens();
        tokensCollection.uploadAuthenticatorTokens();
        tokensCollection.synchronizeTokens();

        // Asset failures are logged and ignored so they cannot turn an otherwise good sync into a
        // failed run.
        try {
            new SyncAuthenticatorAssetsTask(this).run();
        } catch (Exception e) {
            Log.e(TAG, "Unable to SyncAuthenticatorAssetsTask", e);
        }

        try {
            assetsManager.sync(tokensCollection);
        } catch (Exception e) {
            Log.e(TAG, "Failed to sync assets", e);
        }

        stopForegroundIfNeeded();
        return null;
    }

    public static void startService(Context context) {
        // Builds the intent through AsyncTaskService's helper with EXPONENTIAL_BACKOFF as the
        // execution mode.
        Intent intent = getIntent(context, TokensSyncService.class, AsyncTaskService.Mode.EXPONENTIAL_BACKOFF);
        ContextCompat.startForegroundService(context.getApplicationContext(), intent);
    }

    private void startForegroundIfNeeded() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(NOTIFICATION_ID, notificationHelper.createDefaultNotification(getString(R.string.synchronizing_tokens)));
        }

    }

    private void stopForegroundIfNeeded() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Passing true also removes the notification, not just the foreground state.
            stopForeground(true);
        }

    }
}
