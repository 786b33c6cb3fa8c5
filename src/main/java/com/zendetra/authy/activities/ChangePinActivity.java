/*
 * Runs up to three PIN entries as a small step machine: onPostCreate picks the first step, each
 * entry passed to validatePin either moves the step on or is refused, and a matching CONFIRM entry
 * ends in savePin. The mode, read from the intent in onCreate, decides which analytics event the
 * result sends and whether Back may leave the screen. The next intent is read only at the very
 * end.
 */
package com.zendetra.authy.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.events.EventFactory;
import com.zendetra.authy.models.analytics.events.EventType;
import com.zendetra.authy.services.TimeSyncService;
import com.zendetra.authy.ui.InputPinView;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

/**
 * Sets the protection PIN: the current one first when one is set, then the new one twice. On
 * success it finishes with RESULT_OK and starts the next intent, when one was given. Forced
 * creation and migration can't be left with Back.
 */
public class ChangePinActivity extends PinParentActivity {
    public static final int REQUEST_CODE = 7;
    private static final String EXTRA_MODE = "extras.mode";
    private static final String EXTRA_NEXT = "extras.next";

    /**
     * CREATE and MIGRATE come from the two forcing factories and CHANGE from getChangePinIntent;
     * only CHANGE lets Back through.
     */
    private enum Mode { CREATE, CHANGE, MIGRATE }

    private enum Step { CURRENT, NEW, CONFIRM }

    @Inject
    AnalyticsController analyticsController;

    /**
     * Null when the intent carries no mode. Back then goes home, as it does for CREATE, and
     * savePin picks its event as it does for any mode other than MIGRATE.
     */
    private Mode mode;
    private Step step;
    /**
     * Holds the entry accepted at NEW until CONFIRM compares against it; each new pass through NEW
     * overwrites it.
     */
    private String newPin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injecting first means every field the members injector sets, both its own and those of
        // PinParentActivity, is already in place when super.onCreate runs.
        Authy.getDiComponent(this).inject(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.unlock_app_activity);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mode = (Mode) getIntent().getSerializableExtra(EXTRA_MODE);
        if (mode == Mode.MIGRATE) {
            analyticsController.sendProtectionPinEvent(EventFactory.createEvent(EventType.PROTECTION_PIN_MIGRATION_STARTED));
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // With a PIN already set, the user must first prove it at CURRENT. Without one the flow
        // starts at NEW, so a first creation takes two entries instead of three.
        moveTo(lockManager.isConfigured() ? Step.CURRENT : Step.NEW);
    }

    @Subscribe public void onTimeSyncSuccessful(TimeSyncService.TimeSyncSuccessful ev) {
        super.onTimeSyncSuccessful();
    }

    @Subscribe public void onTimeSyncFailed(TimeSyncService.TimeSyncFailed ev) {
        super.onTimeSyncFailed();
    }

    /**
     * Records the step that validatePin branches on next and retitles the screen. CONFIRM keeps
     * the pin length that NEW set, so the repeat entry uses the same length.
     */
    private void moveTo(Step step) {
        this.step = step;
        switch (step) {
            case CURRENT:
                setTitle(R.string.change_pin_title_current);
                getPinView().setPinLength(lockManager.getPinLength());
                break;
            case NEW:
                setTitle(R.string.change_pin_title_new);
                getPinView().setPinLength(lockManager.getExpectedPinLength());
                break;
            case CONFIRM:
                setTitle(R.string.change_pin_title_confirm);
                break;
        }
    }

    @Override
    public boolean validatePin(String pin) {
        // Returns false when the entry is refused. At CURRENT the step stays where it was; at
        // CONFIRM it falls back to NEW.
        switch (step) {
            case CURRENT:
                if (!verifyPin(pin)) {
                    return false;
                }
                moveTo(Step.NEW);
                return true;
            case NEW:
                newPin = pin;
                moveTo(Step.CONFIRM);
                return true;
            default:
                // Example: NEW took 1234 and CONFIRM gets 1243, so the step returns to NEW with
                // the mismatch error, and the next entry replaces newPin.
                if (!pin.equals(newPin)) {
                    moveTo(Step.NEW);
                    getPinView().showError(getString(R.string.change_pin_msg_pins_did_not_match));
                    return false;
                }
                savePin(pin);
                return true;
        }
    }

    private void savePin(String pin) {
        // The event is chosen before setPin, so isConfigured still tells whether a PIN existed
        // before. MIGRATE gives MIGRATION_FINISHED; otherwise an existing PIN gives CHANGE and no
        // PIN gives ENABLE.
        EventType eventType = mode == Mode.MIGRATE ? EventType.PROTECTION_PIN_MIGRATION_FINISHED
                : lockManager.isConfigured() ? EventType.PROTECTION_PIN_CHANGE : EventType.PROTECTION_PIN_ENABLE;
        lockManager.setPin(pin);
        analyticsController.sendProtectionPinEvent(EventFactory.createEvent(eventType));
        setResult(RESULT_OK);
        // Null for getChangePinIntent, which passes no next intent; the screen then just closes.
        Intent next = getIntent().getParcelableExtra(EXTRA_NEXT);
        if (next != null) {
            startActivity(next);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Only CHANGE keeps the normal Back. CREATE, MIGRATE or a missing mode send the user to
        // the home screen and leave this screen in place.
        if (mode == Mode.CHANGE) {
            super.onBackPressed();
        } else {
            // As on the unlock screen, Back leaves the app instead of skipping the required PIN.
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
        }
    }

    @Override
    public InputPinView getPinView() {
        return findViewById(R.id.pin);
    }

    /**
     * A sync is only of use where a PIN is checked, to lift a ban.
     */
    @Override
    public boolean canRunSyncTask() {
        return lockManager.isConfigured();
    }

    public static Intent getForcePinCreationIntent(Context context, Intent next) {
        return getIntent(context, Mode.CREATE, next);
    }

    public static Intent getMigratePinIntent(Context context, Intent next) {
        return getIntent(context, Mode.MIGRATE, next);
    }

    /**
     * Changes the PIN, or creates it when none is set.
     */
    public static Intent getChangePinIntent(Context context) {
        return getIntent(context, Mode.CHANGE, null);
    }

    private static Intent getIntent(Context context, Mode mode, Intent next) {
        Intent intent = new Intent(context, ChangePinActivity.class);
        intent.putExtra(EXTRA_MODE, mode);
        intent.putExtra(EXTRA_NEXT, next);
        return intent;
    }
}
