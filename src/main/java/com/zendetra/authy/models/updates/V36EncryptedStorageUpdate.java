/*
 * Runs the encrypted data migration for installs whose stored app version is below 36. isNeeded
 * compares that version with 36. execute runs the data provider's migration in a BackgroundTask
 * and reports to the runner: onTaskFinished on success, or onTaskFailed with the cause.
 */
package com.zendetra.authy.models.updates;

import android.content.Context;

import com.zendetra.authy.api.BackgroundTask;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.models.AuthyDataProvider;

/**
 * Versions before 36 may hold their encrypted data under a key that the OS now lets the app keep
 * in a safer place; this moves it there.
 */
public class V36EncryptedStorageUpdate extends UpdateTask {
    /**
     * The first version that skips this step: a stored version of 35 runs it, and 36 or above
     * doesn't.
     */
    private static final int VERSION = 36;

    private final int storedAppVersion;

    public V36EncryptedStorageUpdate(Context context, int storedAppVersion, UpdateRunner updateRunner) {
        super(updateRunner);
        this.storedAppVersion = storedAppVersion;
    }

    @Override
    public boolean isNeeded() {
        return storedAppVersion < VERSION;
    }

    @Override
    public void execute() {
        new BackgroundTask<Void>(new DefaultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                // The runner moves to the next needed task only from here, so no later step starts
                // until the migration has succeeded.
                updateRunner.onTaskFinished(V36EncryptedStorageUpdate.this);
            }

            @Override
            public void onFail(Throwable throwable) {
                // The runner hands the failure to its callback and doesn't advance, so the steps
                // after this one don't run.
                updateRunner.onTaskFailed(V36EncryptedStorageUpdate.this, throwable);
            }
        }) {
            @Override
            public Void run() throws Exception {
                new AuthyDataProvider.Factory().migrateIfNeeded();
                return null;
            }
        }.execute();
    }
}
