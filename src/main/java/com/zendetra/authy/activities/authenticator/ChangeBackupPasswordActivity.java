/*
 * Lets the user store a backups password after a strength check and a match against the
 * confirmation field, then starts a background upload of every authenticator token. getIntent
 * packs three extras: whether the tokens screen opens afterwards, whether a Skip button is
 * offered, and a backup mode for analytics. The save path and the skip path both send an analytics
 * event through sendEvent, then leave through done, which reads the open-tokens flag.
 */
package com.zendetra.authy.activities.authenticator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.squareup.otto.Bus;
import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.activities.BaseActivity;
import com.zendetra.authy.activities.TokensActivity;
import com.zendetra.authy.api.BackgroundTask;
import com.zendetra.authy.api.callbacks.VoidDefaultCallback;
import com.zendetra.authy.lock.LockManager;
import com.zendetra.authy.models.AuthenticatorToken;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.PasswordTimestampProvider;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.events.BackupEvent;
import com.zendetra.authy.models.analytics.events.EventFactory;
import com.zendetra.authy.models.analytics.events.EventType;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.util.IntentHelper;
import com.zendetra.authy.util.PasswordValidator;

import javax.inject.Inject;

/**
 * Sets the backups password, which turns the backups on, or changes it. The authenticator accounts
 * are then uploaded again, encrypted with the new password.
 */
public class ChangeBackupPasswordActivity extends BaseActivity {

    /**
     * Intent extra keys that getIntent writes and that onCreate, sendEvent and done read back; a
     * missing boolean extra reads as false in those places.
     */
    private static final String EXTRA_OPEN_TOKENS = "open_tokens";
    private static final String EXTRA_ALLOW_SKIP = "allow_skip";
    private static final String EXTRA_BACKUP_MODE = "backup_mode";

    @Inject
    Bus bus;

    @Inject
    PasswordTimestampProvider timeStampStorage;

    @Inject
    TokensCollection tokensCollection;

    @Inject
    BackupManager backupManager;

    @Inject
    AnalyticsController analyticsController;

    @Inject
    LockManager lockManager;

    @Inject
    IntentHelper intentHelper;

    /**
     * @param openTokens whether the main screen opens once the password is set or skipped
     * @param allowSkip  whether the user may go on without backups
     */
    public static Intent getIntent(Context context, boolean openTokens, boolean allowSkip, BackupEvent.BackupMode mode) {
        // A null mode is allowed; sendEvent then leaves the event's backup mode as EventFactory
        // created it.
        return new Intent(context, ChangeBackupPasswordActivity.class)
                .putExtra(EXTRA_OPEN_TOKENS, openTokens)
                .putExtra(EXTRA_ALLOW_SKIP, allowSkip)
                .putExtra(EXTRA_BACKUP_MODE, mode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Authy.getDiComponent(this).inject(this);
        setContentView(R.layout.activity_change_backup_password);
        // The title depends on whether a password already exists: the change title when one does,
        // the set title otherwise.
        setTitle(backupManager.isPasswordSet() ? R.string.backups_password_change_title : R.string.backups_password_set_title);
        findViewById(R.id.btnSavePassword).setOnClickListener(v -> savePassword());
        // The Skip button stays hidden unless the caller passed allowSkip as true.
        findViewById(R.id.btnSkip).setVisibility(getIntent().getBooleanExtra(EXTRA_ALLOW_SKIP, false) ? android.view.View.VISIBLE : android.view.View.GONE);
        findViewById(R.id.btnSkip).setOnClickListener(v -> {
            sendEvent(EventType.BACKUPS_SKIP);
            done();
        });
    }

    private void savePassword() {
        String password = ((EditText) findViewById(R.id.txtPassword)).getText().toString();
        String confirmation = ((EditText) findViewById(R.id.txtPasswordConfirmation)).getText().toString();
        // Strength is checked before the match, so a weak password gets the too-weak message even
        // when the confirmation differs; the minimum length is passed in to fill that message.
        if (!PasswordValidator.isBackupsPasswordValid(password)) {
            Toast.makeText(this, getString(R.string.backups_password_too_weak, PasswordValidator.MIN_BACKUPS_PASSWORD_LENGTH), Toast.LENGTH_LONG).show();
            return;
        }
        if (!password.equals(confirmation)) {
            Toast.makeText(this, R.string.backups_password_mismatch, Toast.LENGTH_LONG).show();
            return;
        }
        // Read before setPassword runs, so the event below records whether a password existed when
        // the user tapped Save.
        boolean changing = backupManager.isPasswordSet();
        backupManager.setPassword(password);
        backupManager.setEnabled(true);
        backupManager.changeBackupKeyEnrollment(true);
        timeStampStorage.refreshTimestamp();
        // Every authenticator token is marked not uploaded before the upload starts, so none keeps
        // the uploaded state it had under the old password.
        for (AuthenticatorToken token : tokensCollection.getAuthenticatorTokens()) {
            token.setUploadState(AuthenticatorToken.UploadState.notUploaded);
        }
        // The upload runs in the background and its result goes to a VoidDefaultCallback; nothing
        // waits for it, so the event, the toast and done follow at once.
        new BackgroundTask<Void>(new VoidDefaultCallback<>()) {
            @Override
            public Void run() {
                tokensCollection.uploadAuthenticatorTokens();
                return null;
            }
        }.execute();
        sendEvent(changing ? EventType.BACKUPS_CHANGE_PASSWORD : EventType.BACKUPS_ENABLE);
        Toast.makeText(this, R.string.setup_backups_password__password_changed, Toast.LENGTH_LONG).show();
        done();
    }

    private void sendEvent(EventType type) {
        BackupEvent event = EventFactory.createEvent(type);
        // The mode comes back as a Serializable and is cast; it is null when getIntent received
        // null.
        BackupEvent.BackupMode mode = (BackupEvent.BackupMode) getIntent().getSerializableExtra(EXTRA_BACKUP_MODE);
        if (mode != null) event.setBackupMode(mode);
        analyticsController.sendBackupEvent(event);
    }

    private void done() {
        // The tokens screen opens only when requested; the activity finishes in either case.
        if (getIntent().getBooleanExtra(EXTRA_OPEN_TOKENS, false)) {
            startActivity(TokensActivity.getIntent(this, false));
        }
        finish();
    }
}
