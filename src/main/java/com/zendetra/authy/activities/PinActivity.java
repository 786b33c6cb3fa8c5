/*
 * Lock screen that asks for a PIN or a fingerprint before the app continues. Callers reach it
 * through getIntent, which packs the caller's own launching intent and an up-navigation flag as
 * extras; onCreate reads these back, along with an optional flag that turns fingerprint off. A PIN
 * accepted by the parent class, or a SUCCESS fingerprint event, sets RESULT_OK, records how the
 * unlock happened and finishes the screen. Back sends the user to the home screen instead. Time
 * sync events from the bus are forwarded to the parent class.
 */
package com.zendetra.authy.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.models.fingerprint.FingerprintAuthenticationEvent;
import com.zendetra.authy.models.fingerprint.FingerprintAuthenticationState;
import com.zendetra.authy.models.unlock.UnlockMethod;
import com.zendetra.authy.services.TimeSyncService;
import com.zendetra.authy.ui.InputPinView;
import com.zendetra.authy.ui.dialogs.ValidateFingerprintDialog;
import com.zendetra.authy.util.Log;
import com.zendetra.authy.util.LogHelper;
import com.zendetra.authy.util.Logger;
import com.squareup.otto.Subscribe;

public class PinActivity extends PinParentActivity implements ValidateFingerprintDialog.OnFingerprintAuthenticationEventListener {
    public static final int DISABLE_REQUEST_ID = 19;
    public static final String EXTRA_ORIGIN_INTENT = "extras.origin_intent";
    public static final String EXTRA_DISABLE_FINGERPRINT = "extra_disable_fingerprint";
    private static final String EXTRA_ENABLE_UP_NAVIGATION = "enable_up_navigation";

    private Intent origin;
    private boolean disableFingerprint = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the inherited fields are already set while the
        // parent's onCreate runs.
        Authy.getDiComponent(this).inject(this);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.unlock_app_activity);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setTitle(R.string.unlock_app_title_unlock_the_app);

        // origin is null when the extra is missing; closeActivity finishes in either case.
        origin = getIntent().getParcelableExtra(EXTRA_ORIGIN_INTENT);
        disableFingerprint = getIntent().getBooleanExtra(EXTRA_DISABLE_FINGERPRINT, false);
        // Up navigation defaults to on when the extra is absent.
        getSupportActionBar().setDisplayHomeAsUpEnabled(getIntent().getBooleanExtra(EXTRA_ENABLE_UP_NAVIGATION, true));
    }

    @Subscribe public void onTimeSyncSuccessful(TimeSyncService.TimeSyncSuccessful ev) {
        super.onTimeSyncSuccessful();
    }

    @Subscribe public void onTimeSyncFailed(TimeSyncService.TimeSyncFailed ev) {
        super.onTimeSyncFailed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Shows the keyboard for the hidden pin field on every resume. onPause hides it again
        // using the pin view's window token.
        imm.showSoftInput(findViewById(R.id.pinHidden), 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getPinView().getWindowToken(), 0);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The fingerprint dialog appears only when the lock manager reports fingerprint enabled,
        // supported and enrolled, and the caller did not pass the disable extra. showIfNotPresent
        // keeps a restart from stacking a second dialog.
        if (lockManager.isFingerPrintEnabledAndSupportedWithFingerprintsEnrolled() && !disableFingerprint) {
            createFingerprintValidationDialog().showIfNotPresent(getSupportFragmentManager());
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not finish this screen. It launches the home screen in a new task, so pressing
        // back never uncovers what lies beneath the lock.
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
    }

    @Override
    public void finish() {
        super.finish();
        // The same animation is used for both enter and exit after every finish.
        overridePendingTransition(R.anim.fade_in_up, R.anim.fade_in_up);
    }

    private ValidateFingerprintDialog createFingerprintValidationDialog() {
        return new ValidateFingerprintDialog.Builder()
                .mode(ValidateFingerprintDialog.Mode.UNLOCK)
                .build();
    }

    /**
     * Only a PIN the parent accepts sets RESULT_OK and closes the screen; a rejected PIN returns
     * false and leaves it open.
     */
    @Override
    public boolean verifyPin(String pin) {
        if (super.verifyPin(pin)) {
            setResult(RESULT_OK);
            updateLastUnlockMethod(UnlockMethod.pin);
            closeActivity();
            Logger.log("Successful attempt to unlock screen...");

            return true;
        }
        return false;
    }

    /**
     * Both branches call finish; origin only changes what gets logged.
     */
    public void closeActivity() {
        if (origin != null) {
            Log.d("Navigate up to " + LogHelper.getDescriptiveIntentString(origin));
            finish();
        } else {
            Log.d("Origin Intent == null calling finish()");
            finish();
        }
    }

    public Intent getOrigin() {
        return origin;
    }

    public static Intent getIntent(Activity origin) {
        return getIntent(origin, true);
    }

    /**
     * Stores the caller's own launching intent, not a reference to the caller, under
     * EXTRA_ORIGIN_INTENT. The one-argument overload passes true for up navigation.
     */
    public static Intent getIntent(Activity origin, boolean enableUpButtonNavigation) {
        final Intent originIntent = origin.getIntent();
        final Intent intent = new Intent(origin, PinActivity.class);
        intent.putExtra(EXTRA_ORIGIN_INTENT, originIntent);
        intent.putExtra(EXTRA_ENABLE_UP_NAVIGATION, enableUpButtonNavigation);

        return intent;
    }

    @Override public void onFingerprintAuthenticationEvent(FingerprintAuthenticationEvent event) {
        // Events that arrive after finishing has begun are dropped, so a late SUCCESS cannot set
        // the result or close the screen a second time.
        if (isFinishing()) {
            return;
        }

        FingerprintAuthenticationState state = event.getState();

        switch (state) {
            case SUCCESS:
                ValidateFingerprintDialog.dismiss(getSupportFragmentManager());
                updateLastUnlockMethod(UnlockMethod.fingerprint);
                setResult(RESULT_OK);
                closeActivity();
                break;
            case CANCEL:
                ValidateFingerprintDialog.dismiss(getSupportFragmentManager());
                break;
            // Any other state leaves the dialog open and the screen unchanged.
            default:
                return;
        }
    }

    @Override
    public InputPinView getPinView() {
        return findViewById(R.id.pin);
    }

    /**
     * When the disable extra was passed, no unlock method is recorded at all, including for PIN
     * unlocks.
     */
    private void updateLastUnlockMethod(UnlockMethod unlockMethod) {
        if (!disableFingerprint) {
            lockManager.lastUnlockMethod(unlockMethod);
        }
    }

    /**
     * Always allows the sync task on this screen.
     */
    @Override public boolean canRunSyncTask() {
        return true;
    }
}
