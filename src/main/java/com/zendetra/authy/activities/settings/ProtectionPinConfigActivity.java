/*
 * Shows and changes the app's protection: the PIN on or off, changing the PIN, locking the whole
 * app, and fingerprint unlock, with LockManager holding the state. refresh rebuilds every control
 * from LockManager and runs on each onResume, so returning from ChangePinActivity or PinActivity
 * shows what was actually saved. Turning the PIN on starts ChangePinActivity. Turning it off
 * starts PinActivity and clears the PIN only on RESULT_OK. Turning fingerprint on waits for
 * ValidateFingerprintDialog to report success before enabling it.
 */
package com.zendetra.authy.activities.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.zendetra.authy.Authy;
import com.zendetra.authy.Constants;
import com.zendetra.authy.R;
import com.zendetra.authy.activities.BaseActivity;
import com.zendetra.authy.activities.ChangePinActivity;
import com.zendetra.authy.activities.PinActivity;
import com.zendetra.authy.lock.LockManager;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.events.EventFactory;
import com.zendetra.authy.models.analytics.events.EventType;
import com.zendetra.authy.models.fingerprint.FingerprintAuthenticationEvent;
import com.zendetra.authy.models.fingerprint.FingerprintAuthenticationState;
import com.zendetra.authy.models.fingerprint.FingerprintHelper;
import com.zendetra.authy.ui.dialogs.ValidateFingerprintDialog;

import javax.inject.Inject;

/**
 * The protection settings: the PIN on or off (fixed on where the build enforces it), changing it,
 * the lock of the whole app (as the build sets it) and fingerprint unlock. Turning the PIN off
 * asks for it first; turning fingerprint on asks for a finger.
 */
public class ProtectionPinConfigActivity extends BaseActivity
        implements CompoundButton.OnCheckedChangeListener, ValidateFingerprintDialog.OnFingerprintAuthenticationEventListener {

    @Inject
    AnalyticsController analyticsController;

    @Inject
    LockManager lockManager;

    @Inject
    FingerprintHelper fingerprintHelper;

    private SwitchCompat switchProtectionPin;
    private SwitchCompat switchEntireApp;
    private SwitchCompat switchFingerprint;
    private View btnChangePin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Authy.getDiComponent(this).inject(this);
        setContentView(R.layout.activity_protection_pin_config);
        setTitle(R.string.protection_pin_config_title);

        switchProtectionPin = findViewById(R.id.switchProtectionPin);
        switchEntireApp = findViewById(R.id.switchEntireApp);
        switchFingerprint = findViewById(R.id.switchFingerprint);
        btnChangePin = findViewById(R.id.btnChangePin);
        btnChangePin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ChangePinActivity.getChangePinIntent(ProtectionPinConfigActivity.this));
            }
        });
        // Sent in onCreate, so it repeats on recreation but not when returning from the PIN
        // screens.
        sendEvent(EventType.PROTECTION_PIN_VIEW_ENTER);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * Example: no PIN configured but fingerprints enrolled; the fingerprint switch ends disabled
     * and unchecked, change-PIN is disabled, and the whole-app switch is off whatever the build
     * flag says.
     */
    private void refresh() {
        boolean configured = lockManager.isConfigured();
        setChecked(switchProtectionPin, configured);
        // When LockManager enforces the PIN, the switch keeps its shown state but cannot be
        // toggled.
        switchProtectionPin.setEnabled(!lockManager.enforceProtectionPin());
        switchEntireApp.setChecked(configured && Constants.Config.ENFORCE_PROTECT_ENTIRE_APP);
        // Never user-editable: it only reflects the build constant combined with whether a PIN
        // exists.
        switchEntireApp.setEnabled(false);
        btnChangePin.setEnabled(configured);
        // Hidden outright, not merely disabled, when fingerprints are unsupported.
        switchFingerprint.setVisibility(fingerprintHelper.isFingerprintSupported() ? View.VISIBLE : View.GONE);
        switchFingerprint.setEnabled(configured && fingerprintHelper.hasEnrolledFingerprints());
        setChecked(switchFingerprint, configured && lockManager.isFingerPrintEnabledAndSupportedWithFingerprintsEnrolled());
    }

    /**
     * Detaches the listener while setting, so updates from refresh don't count as user toggles and
     * start a PIN or fingerprint flow. It is also what first attaches this activity as listener,
     * since onCreate sets none.
     */
    private void setChecked(SwitchCompat switchCompat, boolean checked) {
        switchCompat.setOnCheckedChangeListener(null);
        switchCompat.setChecked(checked);
        switchCompat.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The switch has already flipped; it stays that way until refresh in onResume resets it to
        // what LockManager holds.
        if (button == switchProtectionPin) {
            if (isChecked) {
                startActivityForResult(ChangePinActivity.getChangePinIntent(this), ChangePinActivity.REQUEST_CODE);
            } else {
                Intent intent = PinActivity.getIntent(this);
                intent.putExtra(PinActivity.EXTRA_DISABLE_FINGERPRINT, true);
                startActivityForResult(intent, PinActivity.DISABLE_REQUEST_ID);
            }
        } else if (button == switchFingerprint) {
            if (isChecked) {
                new ValidateFingerprintDialog.Builder()
                        .mode(ValidateFingerprintDialog.Mode.VALIDATE)
                        .build()
                        .showIfNotPresent(getSupportFragmentManager());
            } else {
                // Turning fingerprint off needs no check and takes effect at once, and the switch
                // already shows it, so no refresh follows.
                lockManager.setFingerPrintEnabled(false);
                sendEvent(EventType.PROTECTION_PIN_DISABLE_TOUCH_ID);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed PIN entry clears the PIN; a cancel or any other result changes nothing
        // here.
        if (requestCode == PinActivity.DISABLE_REQUEST_ID && resultCode == RESULT_OK) {
            lockManager.resetPin();
            sendEvent(EventType.PROTECTION_PIN_DISABLE);
        }
        // onResume follows and shows what was, or was not, changed.
    }

    @Override
    public void onFingerprintAuthenticationEvent(FingerprintAuthenticationEvent event) {
        // Other states leave the dialog, the switch and LockManager as they are.
        if (event.getState() == FingerprintAuthenticationState.SUCCESS) {
            ValidateFingerprintDialog.dismiss(getSupportFragmentManager());
            lockManager.setFingerPrintEnabled(true);
            sendEvent(EventType.PROTECTION_PIN_ENABLE_TOUCH_ID);
            // The dialog does not pause the activity, so onResume won't resync the switch; this
            // call does.
            refresh();
        } else if (event.getState() == FingerprintAuthenticationState.CANCEL) {
            ValidateFingerprintDialog.dismiss(getSupportFragmentManager());
            // Nothing was enabled, so refresh unchecks the switch again.
            refresh();
        }
    }

    private void sendEvent(EventType eventType) {
        analyticsController.sendProtectionPinEvent(EventFactory.createEvent(eventType));
    }
}
