/*
 * Collects a country code and phone number and asks the account API to move the user's phone to
 * them, with the PIN delivered by SMS or by call. On success it hands both values to
 * ConfirmChangePhoneActivity and closes. The two buttons differ only in the via string passed to
 * changePhone.
 */
package com.zendetra.authy.activities.settings;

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

import javax.inject.Inject;

/**
 * Asks for the new phone number; the server sends a PIN to it by SMS or call, which
 * ConfirmChangePhoneActivity takes.
 */
public class ChangePhoneActivity extends BaseActivity {

    @Inject
    AccountApi usersApi;

    @Inject
    UserIdProvider userIdStorage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before any click can reach usersApi or userIdStorage, which are null
        // until it runs.
        Authy.getDiComponent(this).inject(this);
        setContentView(R.layout.activity_change_phone);
        findViewById(R.id.btnSendSms).setOnClickListener(v -> changePhone("sms"));
        findViewById(R.id.btnCall).setOnClickListener(v -> changePhone("call"));
    }

    /**
     * Reads both fields at click time and trims spaces, so an empty field is sent as an empty
     * string; the request runs asynchronously and only its callback moves the flow on.
     */
    private void changePhone(String via) {
        String countryCode = ((EditText) findViewById(R.id.txtCountryCode)).getText().toString().trim();
        String phone = ((EditText) findViewById(R.id.txtPhone)).getText().toString().trim();
        usersApi.changePhone(userIdStorage.getId(), phone, countryCode, via).enqueue(new DefaultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                // The same trimmed values are passed on, so the confirm screen stores exactly what
                // was sent to the server.
                startActivity(ConfirmChangePhoneActivity.getIntent(ChangePhoneActivity.this, countryCode, phone));
                finish();
            }

            @Override
            public void onFail(Throwable ex) {
                // Keeps the base failure handling, then shows the exception message; the screen
                // stays open so the user can correct the number and retry.
                super.onFail(ex);
                Toast.makeText(ChangePhoneActivity.this, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
