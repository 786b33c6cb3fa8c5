/*
 * Drives a RegistrationProcess and reacts to it in two ways. As its Handler, it receives the
 * phone-formatting result, wrong-PIN and error calls. As an Observer, its update hides the
 * progress dialog and then asks for a protection PIN, finishes registration, or redraws the
 * current step. Each button shows the progress dialog before calling into the process, and a later
 * callback or update dismisses it. On a device that is already registered, onCreate skips all of
 * this and goes straight to initialization.
 */
package com.zendetra.authy.activities.registration;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zendetra.authy.Authy;
import com.zendetra.authy.Constants;
import com.zendetra.authy.R;
import com.zendetra.authy.activities.ChangePinActivity;
import com.zendetra.authy.activities.InitializationActivity;
import com.zendetra.authy.api.apis.RegistrationApi;
import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.RegistrationProcess;
import com.zendetra.authy.models.RegistrationState;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.events.EventFactory;
import com.zendetra.authy.models.analytics.events.EventType;
import com.zendetra.authy.models.analytics.events.RegistrationEvent;
import com.zendetra.authy.models.data.DeviceStatus;
import com.zendetra.authy.ui.CountrySpinner;
import com.zendetra.authy.ui.dialogs.NetworkDialogFragment;
import com.zendetra.authy.ui.dialogs.ProgressDialogFragment;
import com.zendetra.authy.ui.viewholders.registration.EnterRegistrationPinViewHolder;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;

/**
 * Registers this device: the country and phone number, the e-mail when the number has no account
 * yet, how to verify the phone (a PIN the server sends by SMS or call, or phone verification),
 * the PIN itself, and the protection PIN when the app requires one. Each step of the
 * RegistrationProcess shows its own part of the layout; Back returns to the step before.
 */
public class RegistrationActivity extends AppCompatActivity implements RegistrationProcess.Handler, Observer,
        CountrySpinner.OnCountrySelectedListener, EnterRegistrationPinViewHolder.PinHandler {

    /**
     * The length of the PINs that the server sends and of the phone verification codes.
     */
    private static final int REGISTRATION_PIN_LENGTH = 6;

    /**
     * masterApp is read right after injection, so injection must come before the registered-device
     * check.
     */
    @Inject
    AnalyticsController analyticsController;

    @Inject
    MasterApp masterApp;

    /**
     * Null when onCreate returned early for a registered device; onPause and onBackPressed check
     * for that case.
     */
    private RegistrationProcess registrationProcess;
    private EnterRegistrationPinViewHolder pinViewHolder;
    private View layoutPhone;
    private View layoutEmail;
    private View layoutVerification;
    private View layoutPin;
    private TextView txtCountry;
    private EditText txtPhone;
    private EditText txtEmail;
    /**
     * Calling code of the selected country. It is joined to the typed number as text: a code of 1
     * and a number "5550100" give "15550100".
     */
    private int countryCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Authy.getDiComponent(this).inject(this);
        // A registered device goes to initialization and returns before setContentView, so no
        // views, pin holder or process exist afterwards.
        if (DeviceStatus.isDeviceRegistered(masterApp)) {
            startInitialization();
            return;
        }
        setContentView(R.layout.activity_registration);
        setTitle(R.string.registration_title);

        layoutPhone = findViewById(R.id.layoutPhone);
        layoutEmail = findViewById(R.id.layoutEmail);
        layoutVerification = findViewById(R.id.layoutVerification);
        layoutPin = findViewById(R.id.layoutPin);
        txtCountry = findViewById(R.id.txtCountry);
        txtPhone = findViewById(R.id.txtPhone);
        txtEmail = findViewById(R.id.txtEmail);
        CountrySpinner countrySpinner = findViewById(R.id.countrySpinner);
        countrySpinner.setCountrySelectedListener(this);
        // Takes the entry the map's iterator yields first; an empty map makes next throw
        // NoSuchElementException.
        Map.Entry<String, Integer> firstCountry = Constants.COUNTRIES.entrySet().iterator().next();
        // Called directly so countryCode and the country label hold a value even if the user never
        // touches the spinner; txtCountry must already be found.
        onCountrySelected(firstCountry.getKey(), firstCountry.getValue());

        pinViewHolder = new EnterRegistrationPinViewHolder(this);
        pinViewHolder.setPinHandler(this);
        ((ViewGroup) layoutPin).addView(pinViewHolder.getTxtRegistrationPin().getRootView());

        findViewById(R.id.btnPhoneContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPhone();
            }
        });
        findViewById(R.id.btnEmailContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitEmail();
            }
        });
        // SMS and call request a server PIN. The phone verification button also passes the sms
        // type, but its true flag sends it through subscribeToUpdates instead.
        findViewById(R.id.btnSms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVerification(RegistrationApi.PinType.sms, false);
            }
        });
        findViewById(R.id.btnCall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVerification(RegistrationApi.PinType.call, false);
            }
        });
        findViewById(R.id.btnVerifyPhone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVerification(RegistrationApi.PinType.sms, true);
            }
        });

        // The process is built after every view exists, and the observer is added before the first
        // render, because update calls render and reads the layouts.
        registrationProcess = new RegistrationProcess(this, this, analyticsController);
        registrationProcess.addObserver(this);
        analyticsController.sendRegistrationEvent(EventFactory.createEvent(EventType.REGISTRATION_INIT));
        render();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Kept so that the registration link, opened from the SMS, finds this registration.
        if (registrationProcess != null) {
            registrationProcess.save();
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves the activity only on the phone step or when no process exists; otherwise it
        // asks the process to step back.
        if (registrationProcess == null || registrationProcess.getStep() == RegistrationState.Step.PHONE) {
            super.onBackPressed();
        } else {
            registrationProcess.goBack();
        }
    }

    @Override
    public void onCountrySelected(String country, int countryCode) {
        this.countryCode = countryCode;
        txtCountry.setText(country);
    }

    private void submitPhone() {
        // Only emptiness is checked here; whether the text forms a number is decided by the
        // formatting callback.
        if (txtPhone.getText().toString().trim().isEmpty()) {
            txtPhone.setError(getString(R.string.registration_invalid_phone));
            return;
        }
        ProgressDialogFragment.show(getSupportFragmentManager());
        // The int code and the trimmed local number are joined into one string for formatting.
        registrationProcess.formatPhoneNumber(countryCode + txtPhone.getText().toString().trim());
    }

    @Override
    public void onPhoneFormattingCompleted(Integer numberType, String formattedPhoneNumber) {
        // Type 0 is no phone number at all.
        if (numberType == null || numberType == 0) {
            // The dialog is dismissed here only on failure; on success it stays until update
            // dismisses it when the process notifies observers.
            ProgressDialogFragment.dismiss(getSupportFragmentManager());
            txtPhone.setError(getString(R.string.registration_invalid_phone));
            return;
        }
        analyticsController.sendRegistrationEvent(EventFactory.createEvent(EventType.REGISTRATION_CELLPHONE));
        // Unlike the formatting request, setPhone gets the calling code and the local number as
        // two separate strings.
        registrationProcess.setPhone(String.valueOf(countryCode), txtPhone.getText().toString().trim());
    }

    private void submitEmail() {
        String email = txtEmail.getText().toString().trim();
        // Patterns.EMAIL_ADDRESS must match the whole trimmed text, so an empty field fails.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            txtEmail.setError(getString(R.string.registration_invalid_email));
            return;
        }
        // The event is sent before the request, whatever the server later answers.
        analyticsController.sendRegistrationEvent(EventFactory.createEvent(EventType.REGISTRATION_EMAIL));
        ProgressDialogFragment.show(getSupportFragmentManager());
        registrationProcess.setEmail(email);
    }

    /**
     * A PIN sent by the server, or phone verification (whose code comes by SMS).
     */
    private void startVerification(RegistrationApi.PinType via, boolean phoneVerification) {
        ProgressDialogFragment.show(getSupportFragmentManager());
        if (phoneVerification) {
            // The full number is built the same way as in submitPhone, from the current country
            // code and the trimmed field.
            registrationProcess.subscribeToUpdates(countryCode + txtPhone.getText().toString().trim(), via);
        } else {
            registrationProcess.requestPin(via);
        }
    }

    @Override
    public void validatePin(String pin) {
        // A wrong PIN comes back through onIncorrectPin; other outcomes come through update.
        registrationProcess.validatePin(pin);
    }

    @Override
    public void update(Observable observable, Object o) {
        // The dialog is dismissed on every update. The protection-PIN wait is checked before
        // success, so that screen opens first whenever the process reports it.
        ProgressDialogFragment.dismiss(getSupportFragmentManager());
        if (registrationProcess.isWaitingForProtectionPin()) {
            startActivityForResult(ChangePinActivity.getForcePinCreationIntent(this, null), ChangePinActivity.REQUEST_CODE);
        } else if (registrationProcess.isRegistrationSuccessful()) {
            RegistrationEvent event = EventFactory.createEvent(EventType.REGISTRATION_FINISH);
            event.setVerificationMethod(registrationProcess.getVerificationMethod());
            analyticsController.sendRegistrationEvent(event);
            startInitialization();
        } else {
            render();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled PIN screen, leaves the process untouched and keeps
        // this screen open.
        if (requestCode == ChangePinActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            registrationProcess.protectionPinSet();
        }
    }

    /**
     * PHONE, EMAIL and VERIFICATION each show one layout, SMS_AUTH and PHONE_AUTH share the PIN
     * layout, and any other step hides all four.
     */
    private void render() {
        RegistrationState.Step step = registrationProcess.getStep();
        layoutPhone.setVisibility(step == RegistrationState.Step.PHONE ? View.VISIBLE : View.GONE);
        layoutEmail.setVisibility(step == RegistrationState.Step.EMAIL ? View.VISIBLE : View.GONE);
        layoutVerification.setVisibility(step == RegistrationState.Step.VERIFICATION ? View.VISIBLE : View.GONE);
        boolean pinStep = step == RegistrationState.Step.SMS_AUTH || step == RegistrationState.Step.PHONE_AUTH;
        layoutPin.setVisibility(pinStep ? View.VISIBLE : View.GONE);
        if (pinStep) {
            renderPin(false);
        }
    }

    private void renderPin(boolean displayError) {
        // Only the call type selects the waiting-for-call text; sms, or any other value, selects
        // the SMS text.
        int waitingFor = registrationProcess.getVerificationMethod() == RegistrationApi.PinType.call
                ? R.string.registration_waiting_for_call : R.string.registration_waiting_for_sms;
        pinViewHolder.render(new EnterRegistrationPinViewHolder.ViewState(displayError, REGISTRATION_PIN_LENGTH, waitingFor));
    }

    @Override
    public void onIncorrectPin() {
        // Redraws the PIN view with the error flag set and the same length and waiting text.
        renderPin(true);
    }

    @Override
    public void onError(Throwable throwable) {
        // The dismiss callback redraws whatever step the process is on once the user closes the
        // error dialog.
        ProgressDialogFragment.dismiss(getSupportFragmentManager());
        NetworkDialogFragment.show(getSupportFragmentManager(), throwable, new NetworkDialogFragment.DialogCallback() {
            @Override
            public void onDismiss() {
                render();
            }
        });
    }

    @Override
    public void onDebugMessage(String msg) {}

    private void startInitialization() {
        Intent intent = InitializationActivity.getIntent(getApplicationContext());
        // NEW_TASK is needed because the intent starts from the application context. CLEAR_TOP,
        // together with finish, removes this screen, so Back cannot return to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
