/*
 * Completes phone registration from a vmverify link that carries a phone number and a PIN.
 * onCreate first sends already-registered devices straight to the tokens list. Otherwise it shows
 * a progress dialog, parses /<number>/<pin> from the URI path, validates both, and subscribes a
 * RegistrationProcess to updates for that number. The process reports back through update(), which
 * asks for a protection PIN, finishes into initialization, or submits the parsed PIN once phone or
 * SMS authentication is ready. Failures show a dialog whose OK either closes this activity or
 * reopens RegistrationActivity.
 */
package com.zendetra.authy.activities.registration;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.activities.ChangePinActivity;
import com.zendetra.authy.activities.InitializationActivity;
import com.zendetra.authy.activities.TokensActivity;
import com.zendetra.authy.api.apis.RegistrationApi;
import com.zendetra.authy.lock.LockManager;
import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.RegistrationProcess;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.AnalyticsControllerImpl;
import com.zendetra.authy.models.analytics.events.EventFactory;
import com.zendetra.authy.models.analytics.events.EventType;
import com.zendetra.authy.models.analytics.events.RegistrationEvent;
import com.zendetra.authy.models.data.DeviceStatus;
import com.zendetra.authy.ui.dialogs.NetworkDialogFragment;
import com.zendetra.authy.ui.dialogs.ProgressDialogFragment;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.DialogHelper;
import com.zendetra.authy.util.Logger;

import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;

/**
 * This activity filters data received from vmverify:// scheme
 * In case the url data is correct, performs the validation of
 * the registration pin.
 */
public class PinRegistrationFilterActivity extends AppCompatActivity implements RegistrationProcess.Handler, Observer {

    /**
     * One or more digits. String.matches needs the whole string to match, so "12a4" and "" both
     * fail.
     */
    public static final String PIN_PATTERN = "[\\d]+";

    @Inject
    LockManager lockManager;

    @Inject
    MasterApp masterApp;

    protected AlertDialog dialog;
    protected RegistrationProcess registrationProcess;
    private AnalyticsController analyticsController;
    /**
     * True only between onResume and onPause; onError uses it to show its network dialog only
     * while the activity is in the foreground.
     */
    private boolean running;
    /**
     * Both start as "" rather than null, so arePinAndNumberValid and validatePin never receive
     * null; an unparsed "" pin fails PIN_PATTERN.
     */
    private String pin = "";
    private String phoneNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setApplicationContext(getApplication());
        Authy.getDiComponent(getApplication()).inject(this);

        analyticsController = AnalyticsControllerImpl.get(getApplicationContext());
        registrationProcess = new RegistrationProcess(this, this, analyticsController);
        // Registered before any subscribe call, so update() sees every change the process reports.
        registrationProcess.addObserver(this);

        // Two early exits lead to the tokens list: a registered device with no enforced protection
        // PIN, or one where the PIN is enforced and already configured. A registered device whose
        // enforced PIN is not configured falls through and goes through registration again.
        if(DeviceStatus.isDeviceRegistered(masterApp) && !lockManager.enforceProtectionPin()) {
            launchTokensActivity();
            finish();
            return;
        } else if(DeviceStatus.isDeviceRegistered(masterApp) && lockManager.enforceProtectionPin() && lockManager.isConfigured()) {
            launchTokensActivity();
            finish();
            return;
        }

        ProgressDialogFragment.dismiss(getSupportFragmentManager());
        ProgressDialogFragment.show(getSupportFragmentManager());
        Logger.log("Register in process...");

        Uri data = getIntent().getData();

        // Without data or a scheme there is nothing to parse; the dialog's OK button finishes the
        // activity.
        if (data == null || data.getScheme() == null) {
            onIncorrectScheme();
            return;
        }

        // The full uri carries the registration pin, so only the scheme is logged
        Logger.log("Uri scheme from pin: " + data.getScheme());

        if (data.getScheme().equalsIgnoreCase("vmverify") && data.getPath() != null) {
            // Expected path: /<phone number>/<pin>
            String[] splitPath = data.getPath().split("/");
            // For example "/5550100" splits to only two elements and is rejected here.
            if(splitPath.length < 3) {
                onIncorrectScheme();
                return;
            }

            phoneNumber = splitPath[1];
            pin = splitPath[2];

            Logger.log("received pin");
            Logger.log("received phone number complete # " + phoneNumber);
            // An invalid pair gets a dialog whose default OK action finishes this activity, and no
            // registration call is made.
            if (!arePinAndNumberValid()) {
                showDialog(getString(R.string.registration_data_invalid), null);
            } else {
                // The PIN is held in the field until update() reports that authentication is ready
                // and validatePin can send it.
                registrationProcess.subscribeToUpdates(phoneNumber, RegistrationApi.PinType.sms);
            }
        } else {
            onIncorrectScheme();
        }
    }

    private void onIncorrectScheme() {
        Logger.log("The scheme used is incorrect or data was null");
        showDialog(getString(R.string.incorrect_scheme), null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        running = false;
        registrationProcess.save();
    }

    @Override
    protected void onResume() {
        super.onResume();
        running = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the forced PIN-creation screen moves the process on; a
        // cancelled result leaves it waiting.
        if (requestCode == ChangePinActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            registrationProcess.protectionPinSet();
        }
    }

    private boolean arePinAndNumberValid() {
        if(!pin.matches(PIN_PATTERN)) {
            Logger.log("pin # " + pin + " has an invalid pattern, ignoring pin registration.");
            return false;
        }

        // Checks only the format of the string, not whether the number exists.
        if(!PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber)) {
            Logger.log("number # " + phoneNumber + " has an invalid pattern, ignoring pin registration.");
            return false;
        }

        return true;
    }

    private void launchTokensActivity() {
        Intent intent = new Intent(this, TokensActivity.class);
        startActivity(intent);
    }

    @Override
    public void onError(Throwable throwable) {
        // The progress dialog is dismissed even when the activity is paused, so it is not left
        // behind on return.
        ProgressDialogFragment.dismiss(getSupportFragmentManager());
        if (this.running) {
            NetworkDialogFragment.show(getSupportFragmentManager(), throwable,
                    new NetworkDialogFragment.DialogCallback() {
                        @Override
                        public void onDismiss() {
                            startRegistrationActivity();
                        }
                    });
        }
        // Runs whether or not the dialog was shown.
        registrationProcess.goBack();
    }

    private void startRegistrationActivity() {
        Intent registrationIntent = new Intent(this, RegistrationActivity.class);
        // With these flags, an existing RegistrationActivity in the task has the screens above it
        // cleared; this activity then finishes.
        registrationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        registrationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(registrationIntent);
        finish();
    }

    @Override
    public void onPhoneFormattingCompleted(Integer numberType, String formattedPhoneNumber) {

    }

    @Override
    public void onIncorrectPin() {
        // Unlike the default dialog action, OK here reopens registration instead of only closing
        // this screen.
        showDialog(getString(R.string.register_need_internet_connection),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startRegistrationActivity();
                    }
                });
    }

    private void showDialog(String message, DialogInterface.OnClickListener onClickListener) {
        // A null listener means the OK button just finishes this activity.
        if (onClickListener == null) {
            onClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            };
        }
        dialog = DialogHelper.getSimpleDialog(getString(R.string
                        .dialog_network_error_title), message, this,
                getString(R.string.ok), onClickListener,
                null, null, false);
        dialog.show();
        // The progress dialog is dismissed after the message dialog appears, so some dialog stays
        // on screen throughout.
        ProgressDialogFragment.dismiss(getSupportFragmentManager());
    }

    @Override
    public void update(Observable observable, Object o) {
        // Checked in a fixed order, and each update triggers at most one action: a pending
        // protection PIN wins over success, and success wins over submitting the PIN.
        if (registrationProcess.isWaitingForProtectionPin()) {
            startActivityForResult(ChangePinActivity.getForcePinCreationIntent(this, null),
                    ChangePinActivity.REQUEST_CODE);
        } else if (registrationProcess.isRegistrationSuccessful()) {
            // This relies on EventFactory returning a RegistrationEvent for
            // REGISTRATION_FINISH.
            RegistrationEvent event = EventFactory.createEvent(EventType.REGISTRATION_FINISH);
            // The verification method comes from the process, so the analytics event reflects how
            // this registration was verified.
            event.setVerificationMethod(registrationProcess.getVerificationMethod());
            analyticsController.sendRegistrationEvent(event);
            ProgressDialogFragment.dismiss(getSupportFragmentManager());
            Intent intent = InitializationActivity.getIntent(getApplicationContext());
            // CLEAR_TOP with NEW_TASK starts initialization on top of, or in place of, any
            // existing instance in the task, and this activity finishes right after.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else if (registrationProcess.isPhoneAuthReady() || registrationProcess.isSMSAuthReady()) {
            // Sends the PIN parsed from the link path in onCreate.
            registrationProcess.validatePin(pin);
        }
    }

    @Override
    public void onDebugMessage(String msg) {}
}
