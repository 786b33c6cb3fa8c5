/*
 * When Save is tapped, sends the trimmed address from the text field to the account API for the
 * current user id. On success it stores the same address locally, shows a toast and closes; on
 * failure it shows the error message and stays open.
 */
package com.zendetra.authy.activities.settings;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.activities.BaseActivity;
import com.zendetra.authy.api.apis.AccountApi;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.events.EventFactory;
import com.zendetra.authy.models.analytics.events.EventType;
import com.zendetra.authy.storage.UserInfoStorage;

import javax.inject.Inject;

/**
 * Changes the account's e-mail.
 */
public class ChangeEmailActivity extends BaseActivity {

    @Inject
    UserIdProvider userIdStorage;

    @Inject
    AccountApi usersApi;

    @Inject
    AnalyticsController analyticsController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Authy.getDiComponent(this).inject(this);
        setContentView(R.layout.activity_change_email);
        // Sent on every creation of the activity, including re-creation after a configuration
        // change, before any save.
        analyticsController.sendUserAccountEvent(EventFactory.createEvent(EventType.USER_ACCOUNT_CHANGE_EMAIL_STARTED));
        EditText email = findViewById(R.id.txtEmail);
        findViewById(R.id.btnSave).setOnClickListener(v ->
                usersApi.changeEmail(userIdStorage.getId(), email.getText().toString().trim())
                        .enqueue(new DefaultCallback<Void>() {
                            @Override
                            public void onSuccess(Void result) {
                                // A UserInfoStorage is created on the spot with this activity as
                                // its context; the address is trimmed the same way as in the
                                // request.
                                new UserInfoStorage(ChangeEmailActivity.this).setEmail(email.getText().toString().trim());
                                Toast.makeText(ChangeEmailActivity.this, R.string.change_email_done, Toast.LENGTH_LONG).show();
                                finish();
                            }

                            @Override
                            public void onFail(Throwable ex) {
                                // super.onFail runs first, then the exception message is shown.
                                // The activity stays open so Save can be tapped again.
                                super.onFail(ex);
                                Toast.makeText(ChangeEmailActivity.this, ex.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }));
    }
}
