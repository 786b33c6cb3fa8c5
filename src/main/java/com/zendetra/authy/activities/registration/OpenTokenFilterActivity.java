/*
 * Routes an incoming link to another screen and then closes. onCreate injects dependencies and
 * loads the token collection synchronously. Only if the device is registered does it pass the
 * intent's URI to handleIntentData, and onNewIntent does the same for a later intent. otpauth
 * links open the add-account screen with the original URI, while vmverify and https links open an
 * app view chosen by the last path segment. Every path through handleIntentData ends in finish().
 */
package com.zendetra.authy.activities.registration;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zendetra.authy.Authy;
import com.zendetra.authy.models.IntentProcessor;
import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.data.DeviceStatus;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.IntentHelper;
import com.zendetra.authy.util.Log;

import javax.inject.Inject;

/**
 * This activity filters data received from otpauth://, vmverify:// and https:// links.
 * In case the url data isn't correct, it just finishes.
 */
public class OpenTokenFilterActivity extends Activity {

    public static final String OTP_AUTH_SCHEME = "otpauth";
    private static String TAG = "OpenTokenFilterActivity";

    @Inject
    TokensCollection tokensCollection;

    @Inject
    MasterApp masterApp;

    @Inject
    IntentHelper intentHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setApplicationContext(getApplication());
        Log.d(TAG, "Opening token from URL...");
        // Must run before tokensCollection, masterApp or intentHelper are read, since they stay
        // null until injected.
        Authy.getDiComponent(this).inject(this);

        tokensCollection.loadSync();

        // An unregistered device closes without looking at the link at all.
        if(!DeviceStatus.isDeviceRegistered(masterApp)) {
            finish();
        } else {
            handleIntentData(getIntent().getData());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Needed because isOtpAuthScheme and showAddAccount read getIntent(), not the data
        // argument; without it they would still see the first intent's URI.
        setIntent(intent);
        handleIntentData(intent.getData());
    }

    private void openAppWithNameOrAccountType(String nameOrAccountType) {
        startActivity(IntentProcessor.getShowAppIntent(getApplicationContext(),
                nameOrAccountType));
    }

    private void showAddAccount() {
        startActivity(intentHelper
                .getAddAccountIntent(this,
                        getIntent().getData()));
    }

    private boolean isOtpAuthScheme(Intent intent) {
        // This comparison is case-sensitive, unlike the vmverify and https checks below, so a
        // scheme of "OTPAUTH" falls through to the incorrect-scheme branch.
        return intent.getData() != null && OTP_AUTH_SCHEME.equals(intent.getData().getScheme());
    }

    private void handleIntentData(Uri data) {
        // Only the scheme is logged, the full uri may carry a token secret
        Log.d(TAG,"Detected uri scheme: " + (data == null ? null : data.getScheme()));
        if (data != null && data.getScheme() != null && data.getPath() != null) {
            // Reads getIntent() rather than data; onNewIntent calls setIntent first, so both refer
            // to the same URI.
            if (isOtpAuthScheme(getIntent())) {
                showAddAccount();
                finish();
            } else if (data.getScheme().equalsIgnoreCase("vmverify")
                    || data.getScheme().equalsIgnoreCase("https")) {
                String account = data.getLastPathSegment();
                Log.d(TAG, "Detected account type: %s", account);
                if (account == null || account.length() == 0) {
                    openAppWithNameOrAccountType("authy");
                } else {
                    openAppWithNameOrAccountType(account);
                }
                finish();
            } else {
                Log.d(TAG, "The detected url doesn't have the correct scheme.");
                finish();
            }
        } else {
            Log.d(TAG, "The detected url is invalid.");
            finish();
        }
    }
}
