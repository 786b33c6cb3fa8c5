/*
 * Takes the PIN for a pending phone change and sends it with the user's ID to the account API. The
 * new country code and number travel in the intent built by getIntent, and they are saved to
 * UserInfoStorage only after the server accepts the PIN. A started analytics event is sent each
 * time the screen is created, and a failed request leaves the screen open for another try.
 */
package com.zendetra.authy.activities.settings;

import android.content.Context;
import android.content.Intent;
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
 * Completes a phone change with the PIN the server sent to the new number.
 */
public class ConfirmChangePhoneActivity extends BaseActivity {

    /**
     * Extra keys shared by getIntent and the success callback; both sides must use these same
     * constants.
     */
    private static final String EXTRA_COUNTRY_CODE = "country_code";
    private static final String EXTRA_PHONE = "phone";

    @Inject
    UserIdProvider userIdStorage;

    @Inject
    AccountApi usersApi;

    @Inject
    AnalyticsController analyticsController;

    /**
     * Builds the intent this screen reads its extras from; if it is started without them, the
     * success callback passes null to the storage setters.
     */
    public static Intent getIntent(Context context, String countryCode, String phone) {
        return new Intent(context, ConfirmChangePhoneActivity.class)
                .putExtra(EXTRA_COUNTRY_CODE, countryCode)
                .putExtra(EXTRA_PHONE, phone);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Authy.getDiComponent(this).inject(this);
        setContentView(R.layout.activity_confirm_change_phone);
        // Runs in onCreate, so recreation, such as after a rotation, sends the event again.
        analyticsController.sendUserAccountEvent(EventFactory.createEvent(EventType.USER_ACCOUNT_CHANGE_CELLPHONE_STARTED));
        EditText pin = findViewById(R.id.txtPin);
        findViewById(R.id.btnConfirm).setOnClickListener(v ->
                usersApi.confirmChangePhone(userIdStorage.getId(), pin.getText().toString().trim())
                        .enqueue(new DefaultCallback<Void>() {
                            @Override
                            public void onSuccess(Void result) {
                                // The local copy changes only after the server confirms, so a
                                // failed or abandoned PIN leaves the old phone in storage.
                                UserInfoStorage storage = new UserInfoStorage(ConfirmChangePhoneActivity.this);
                                storage.setCountryCode(getIntent().getStringExtra(EXTRA_COUNTRY_CODE));
                                storage.setPhoneNumber(getIntent().getStringExtra(EXTRA_PHONE));
                                Toast.makeText(ConfirmChangePhoneActivity.this, R.string.change_phone_done, Toast.LENGTH_LONG).show();
                                finish();
                            }

                            @Override
                            public void onFail(Throwable ex) {
                                super.onFail(ex);
                                // Any failure is shown with the wrong-PIN message, whatever its
                                // cause.
                                Toast.makeText(ConfirmChangePhoneActivity.this, R.string.change_phone_wrong_pin, Toast.LENGTH_LONG).show();
                            }
                        }));
    }
}
